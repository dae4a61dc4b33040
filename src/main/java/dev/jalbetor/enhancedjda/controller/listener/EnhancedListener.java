package dev.jalbetor.enhancedjda.controller.listener;

import dev.jalbetor.enhancedjda.EnhancedBot;

import net.dv8tion.jda.api.hooks.ListenerAdapter;

/**
 * Abstract base class for bot listeners.
 */
public abstract class EnhancedListener extends ListenerAdapter {

    /**
     * Takes the bot so every subclass must declare a matching constructor; the argument is
     * otherwise ignored.
     */
    public EnhancedListener(EnhancedBot bot) {
        //Only to enforce super method.
    }
}
