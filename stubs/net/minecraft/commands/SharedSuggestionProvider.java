// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
	static CompletableFuture<List<String>> suggest(Stream<String> candidates, SuggestionsBuilder builder) {
		// Minecraft ignores case and matches after underscores too.
		candidates.filter(text -> text.startsWith(builder.getRemaining())).forEach(builder::suggest);
		return builder.buildFuture();
	}
}
