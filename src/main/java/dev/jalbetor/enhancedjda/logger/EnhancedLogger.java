/*
 * Two static SLF4J loggers obtained from JDALogger under fixed names; Lombok generates static
 * getLogger and getErrorLogger accessors.
 */
package dev.jalbetor.enhancedjda.logger;

import lombok.Getter;

import net.dv8tion.jda.internal.utils.JDALogger;

import org.slf4j.Logger;

/**
 * Helper class providing the bot's loggers.
 */
public class EnhancedLogger {

    @Getter
    private static final Logger logger = JDALogger.getLog("EnhancedBot");
    @Getter
    private static final Logger errorLogger = JDALogger.getLog("System Error");
}
