// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, null, null, null, null, false);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public CommandNode<S> getRoot() {
		return root;
	}

	/**
	 * Brigadier's execute throws CommandSyntaxException and follows redirect nodes while parsing.
	 * This stub throws IllegalArgumentException and never follows a redirect.
	 */
	public int execute(String input, S source) {
		StringReader reader = new StringReader(input);
		CommandContext<S> context = new CommandContext<>(source, input);
		CommandNode<S> node = walk(reader, context);
		if (reader.canRead() || node.getCommand() == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		return node.getCommand().run(context);
	}

	public CompletableFuture<List<String>> getCompletionSuggestions(String input, S source) {
		StringReader reader = new StringReader(input);
		CommandContext<S> context = new CommandContext<>(source, input);
		CommandNode<S> node = walk(reader, context);
		SuggestionsBuilder builder = new SuggestionsBuilder(input, reader.getCursor());
		for (CommandNode<S> child : node.getChildren()) {
			if (child.getSuggestions() != null) child.getSuggestions().getSuggestions(context, builder).join();
		}
		return builder.buildFuture();
	}

	// Follows the children whose tokens parse, as far as the line goes.
	private CommandNode<S> walk(StringReader reader, CommandContext<S> context) {
		CommandNode<S> node = root;
		next:
		while (reader.canRead()) {
			for (CommandNode<S> child : node.getChildren()) {
				int start = reader.getCursor();
				try {
					Object value = child.parse(reader);
					if (!reader.canRead() || reader.peek() == ' ') {
						context.putArgument(child.getName(), value);
						reader.skipWhitespace();
						node = child;
						continue next;
					}
				} catch (RuntimeException ignored) {
				}
				reader.setCursor(start);
			}
			break;
		}
		return node;
	}
}
