/*
 * Tests EnhancedBot against mocked JDA objects without connecting to Discord. A static mock of
 * JDABuilder.createDefault hands the constructor a builder mock. The classes below exercise a
 * listener, a slash command with subcommands and guild settings, and a user context command.
 */
package dev.jalbetor.enhancedjda;

import dev.jalbetor.enhancedjda.controller.command.annotation.*;
import dev.jalbetor.enhancedjda.controller.listener.EnhancedListener;
import dev.jalbetor.enhancedjda.discord.type.ChunkingFilterType;

import java.util.Set;

import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.Permission;
import net.dv8tion.jda.api.events.guild.GuildReadyEvent;
import net.dv8tion.jda.api.events.interaction.command.*;
import net.dv8tion.jda.api.events.session.ReadyEvent;
import net.dv8tion.jda.api.interactions.commands.Command;
import net.dv8tion.jda.api.interactions.commands.OptionType;
import net.dv8tion.jda.api.interactions.commands.build.*;
import net.dv8tion.jda.api.utils.ChunkingFilter;

import org.junit.jupiter.api.Test;

import static java.util.stream.Collectors.toMap;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

class EnhancedBotTest {
    /**
     * RETURNS_SELF makes each chained setter return this same mock, so the constructor's builder
     * chain can be verified step by step.
     */
    private final JDABuilder builder = mock(JDABuilder.class, RETURNS_SELF);

    public static class Listener extends EnhancedListener {
        public Listener(EnhancedBot bot) {
            super(bot);
        }
    }

    /**
     * Its data lands only in guild "1"'s list, marked NSFW and guild-only, and limited to members
     * who can ban.
     */
    @NsfwCommand
    @GuildOnlyCommand
    @GuildCommand(values = "1")
    @CommandPermission(Permission.BAN_MEMBERS)
    public static class Moderation {
        public Moderation(EnhancedBot bot) {}

        @CommandOption(type = OptionType.USER, name = "user", description = "User", required = true)
        public void ban(SlashCommandInteractionEvent event) {
            event.reply("banned").queue();
        }

        /**
         * Has no options but is public and unannotated, so it still becomes a subcommand.
         */
        public void ping(SlashCommandInteractionEvent event) {}

        @Utility
        public void log() {}
    }

    @Context(name = "Greet", type = Command.Type.USER)
    @CommandPermission
    public static class Greet {
        public Greet(EnhancedBot bot) {}

        @MainCommand
        public void greet(UserContextInteractionEvent event) {
            event.reply("hi").queue();
        }
    }

    private EnhancedBot start(Class<?>... classes) {
        // The static stub lasts only inside this block, which is why the bot is constructed here.
        try (var jdaBuilder = mockStatic(JDABuilder.class)) {
            jdaBuilder.when(() -> JDABuilder.createDefault("token")).thenReturn(builder);
            return new EnhancedBot("token", ChunkingFilterType.ALL, classes);
        }
    }

    @Test
    void startsJdaWithTheChunkingFilterAndListeners() {
        var bot = start(Listener.class);
        // Checks the order: the bot registers itself before the listener classes, and build comes
        // last.
        var order = inOrder(builder);
        order.verify(builder).setChunkingFilter(ChunkingFilter.ALL);
        order.verify(builder).addEventListeners(bot);
        order.verify(builder).addEventListeners(any(Listener.class));
        order.verify(builder).build();
    }

    @Test
    void registersGlobalAndGuildCommandsWhenReady() {
        var bot = start(Moderation.class, Greet.class);
        // Deep stubs let the chained getJDA().updateCommands() and getGuild() calls return mocks
        // instead of null.
        var ready = mock(ReadyEvent.class, RETURNS_DEEP_STUBS);
        var guildReady = mock(GuildReadyEvent.class, RETURNS_DEEP_STUBS);
        when(guildReady.getGuild().getId()).thenReturn("1");
        bot.onReady(ready);
        bot.onGuildReady(guildReady);
        verify(ready.getJDA().updateCommands()).addCommands(bot.getGlobalCommands());
        verify(guildReady.getGuild().updateCommands()).addCommands(bot.getGuildCommands().get("1"));

        // Moderation is the only guild command, so index 0 of guild "1"'s list is its slash data.
        var slash = (SlashCommandData) bot.getGuildCommands().get("1").get(0);
        assertTrue(slash.isNSFW() && slash.isGuildOnly());
        assertEquals(Permission.BAN_MEMBERS.getRawValue(), slash.getDefaultPermissions().getPermissionsRaw());
        var options = slash.getSubcommands().stream().collect(toMap(SubcommandData::getName, SubcommandData::getOptions));
        // The subcommands are exactly ban and ping, because log is excluded by @Utility and the
        // constructor is not a method.
        assertEquals(Set.of("ban", "ping"), options.keySet());
        assertTrue(options.get("ban").get(0).isRequired());

        var context = bot.getGlobalCommands().get(0);
        // Greet is the only global command because Moderation went to guild "1".
        assertEquals(1, bot.getGlobalCommands().size());
        assertEquals(Command.Type.USER, context.getType());
        assertNull(context.getDefaultPermissions().getPermissionsRaw());
    }

    @Test
    void runsTheMethodOfTheUsedCommand() {
        var bot = start(Moderation.class, Greet.class);
        var ban = mock(SlashCommandInteractionEvent.class, RETURNS_DEEP_STUBS);
        var greet = mock(UserContextInteractionEvent.class, RETURNS_DEEP_STUBS);
        // A slash handler is found by its lowercased class name plus its method name, while the
        // context command keeps its @Context name "Greet" as written.
        when(ban.getFullCommandName()).thenReturn("moderation ban");
        when(greet.getFullCommandName()).thenReturn("Greet");
        bot.onGenericCommandInteraction(ban);
        bot.onGenericCommandInteraction(greet);
        verify(ban).reply("banned");
        verify(greet).reply("hi");
    }
}
