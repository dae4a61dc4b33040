package dev.jalbetor.enhancedjda.controller.command.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.dv8tion.jda.api.Permission;

/**
 * Annotation to set the required permission for a command to be performed.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandPermission {
    /**
     * Empty by default, so annotating a command class without listing permissions adds no
     * requirement.
     */
    Permission[] value() default {};
}
