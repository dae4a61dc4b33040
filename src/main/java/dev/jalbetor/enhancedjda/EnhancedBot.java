/*
 * Builds a JDA client from a token and a set of classes, turning each class into either an event
 * listener or a command. Command classes are read by reflection into Discord command data, which
 * is split into a global list and per-guild lists. Their handler methods are stored under the full
 * command name. On ready events those lists are sent to Discord, and each command interaction is
 * routed by name to the stored method and the instance of the class that declared it.
 */
package dev.jalbetor.enhancedjda;

import dev.jalbetor.enhancedjda.controller.command.annotation.*;
import dev.jalbetor.enhancedjda.controller.listener.EnhancedListener;
import dev.jalbetor.enhancedjda.discord.type.ChunkingFilterType;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;

import lombok.Getter;
import lombok.SneakyThrows;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.events.guild.GuildReadyEvent;
import net.dv8tion.jda.api.events.interaction.command.GenericCommandInteractionEvent;
import net.dv8tion.jda.api.events.session.ReadyEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;
import net.dv8tion.jda.api.interactions.commands.DefaultMemberPermissions;
import net.dv8tion.jda.api.interactions.commands.build.*;

/**
 * Starts JDA with the given listeners, and registers and runs the commands that the given classes
 * declare.
 */
@Getter
public class EnhancedBot extends ListenerAdapter {
    /**
     * Assigned only after every given class has been instantiated, so the constructors of those
     * classes run while it is still null.
     */
    private final JDA jda;
    private final List<CommandData> globalCommands = new ArrayList<>();
    private final Map<String, List<CommandData>> guildCommands = new HashMap<>();
    /**
     * Keys follow the interaction's full command name: the command name for a main method, or
     * "name subcommand" such as "moderation ban".
     */
    private final Map<String, Method> commandMethods = new HashMap<>();
    private final Map<Class<?>, Object> commandInstances = new HashMap<>();

    @SneakyThrows
    public EnhancedBot(String token, ChunkingFilterType chunkingFilter, Class<?>... classes) {
        var builder = JDABuilder.createDefault(token)
                .setChunkingFilter(chunkingFilter.getJdaChunkingFilter())
                .addEventListeners(this);
        for (var type : classes) {
            // Each class needs a public constructor taking the bot, or getConstructor throws, and
            // @SneakyThrows lets that checked exception escape this constructor.
            var instance = type.getConstructor(EnhancedBot.class).newInstance(this);
            if (instance instanceof EnhancedListener) builder.addEventListeners(instance);
            else addCommand(instance);
        }
        jda = builder.build();
    }

    private void addCommand(Object command) {
        var type = command.getClass();
        var context = type.getAnnotation(Context.class);
        var name = type.getSimpleName().toLowerCase();
        // Without @Context the class becomes a slash command whose name and description are both
        // its lowercased simple name. slash stays null for context commands, so only slash
        // commands get options and subcommands.
        var slash = context == null ? Commands.slash(name, name) : null;
        var data = context == null ? slash : Commands.context(context.type(), context.name());
        commandInstances.put(type, command);
        for (var method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(MainCommand.class)) {
                if (slash != null) slash.addOptions(options(method));
                commandMethods.put(data.getName(), method);
            } else if (context == null && Modifier.isPublic(method.getModifiers())
                    && !method.isAnnotationPresent(Utility.class)) {
                // Any other public method not marked @Utility becomes a subcommand named by its
                // lowercased method name, and only for slash commands.
                var subcommand = method.getName().toLowerCase();
                slash.addSubcommands(new SubcommandData(subcommand, subcommand).addOptions(options(method)));
                commandMethods.put(name + " " + subcommand, method);
            }
        }
        var permission = type.getAnnotation(CommandPermission.class);
        if (permission != null)
            data.setDefaultPermissions(DefaultMemberPermissions.enabledFor(permission.value()));
        data.setGuildOnly(type.isAnnotationPresent(GuildOnlyCommand.class))
                .setNSFW(type.isAnnotationPresent(NsfwCommand.class));
        var guilds = type.getAnnotation(GuildCommand.class);
        // @GuildCommand puts the same data into the list of every listed guild ID instead of the
        // global list.
        if (guilds == null) globalCommands.add(data);
        else for (var id : guilds.values()) guildCommands.computeIfAbsent(id, key -> new ArrayList<>()).add(data);
    }

    private List<OptionData> options(Method method) {
        // getAnnotationsByType also unpacks the container of repeated @CommandOption annotations,
        // and gives an empty list for a method with none.
        return Arrays.stream(method.getAnnotationsByType(CommandOption.class))
                .map(option -> new OptionData(option.type(), option.name(), option.description(), option.required()))
                .toList();
    }

    @Override
    public void onReady(ReadyEvent event) {
        // updateCommands replaces the bot's whole global command set with this list.
        event.getJDA().updateCommands().addCommands(globalCommands).queue();
    }

    @Override
    public void onGuildReady(GuildReadyEvent event) {
        var guild = event.getGuild();
        // A guild with no entry gets an empty list, which clears any commands it had.
        guild.updateCommands().addCommands(guildCommands.getOrDefault(guild.getId(), List.of())).queue();
    }

    @Override
    @SneakyThrows
    public void onGenericCommandInteraction(GenericCommandInteractionEvent event) {
        var method = commandMethods.get(event.getFullCommandName());
        // Names with no stored method are ignored, and exceptions from the handler are rethrown
        // unchecked by @SneakyThrows.
        if (method != null) method.invoke(commandInstances.get(method.getDeclaringClass()), event);
    }
}
