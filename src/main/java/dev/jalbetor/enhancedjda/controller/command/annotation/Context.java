/*
 * Class annotation, readable at runtime, giving a type a required name and command type.
 */
package dev.jalbetor.enhancedjda.controller.command.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.dv8tion.jda.api.interactions.commands.Command;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Context {
    String name();

    /**
     * Limited to the constants of JDA's Command.Type enum.
     */
    Command.Type type();
}
