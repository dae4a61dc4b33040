/*
 * Enum mapping each of its two choices to a JDA ChunkingFilter; Lombok generates the constructor
 * and the getJdaChunkingFilter accessor.
 */
package dev.jalbetor.enhancedjda.discord.type;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.dv8tion.jda.api.utils.ChunkingFilter;

@Getter
@AllArgsConstructor
public enum ChunkingFilterType {
    ALL(ChunkingFilter.ALL),
    NONE(ChunkingFilter.NONE);

    private final ChunkingFilter jdaChunkingFilter;
}
