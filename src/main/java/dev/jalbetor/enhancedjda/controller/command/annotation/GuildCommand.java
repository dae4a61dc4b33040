/*
 * Class annotation, readable at runtime, that holds a required array of strings.
 */
package dev.jalbetor.enhancedjda.controller.command.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface GuildCommand {
    /**
     * The element is named values, not value, so each usage must spell out values = {...}.
     */
    String[] values();
}
