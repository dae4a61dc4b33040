/*
 * Declares one option of a command method at runtime. EnhancedBot turns each one into an
 * OptionData, and because the annotation is repeatable, one method can declare several options.
 */
package dev.jalbetor.enhancedjda.controller.command.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.dv8tion.jda.api.interactions.commands.OptionType;

/**
 * Annotation to declare an option of a command or subcommand method.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(CommandOptions.class)
public @interface CommandOption {
    OptionType type();

    String name();

    String description();

    /**
     * An option is not required unless this is set.
     */
    boolean required() default false;
}
