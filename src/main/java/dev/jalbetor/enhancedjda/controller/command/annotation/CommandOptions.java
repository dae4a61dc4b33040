/*
 * Method annotation, kept at runtime for reflection, that holds an array of CommandOption entries.
 */
package dev.jalbetor.enhancedjda.controller.command.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandOptions {
    CommandOption[] value();
}
