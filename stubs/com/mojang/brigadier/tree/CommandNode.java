// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.CommandContext;
import java.util.function.Function;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.*;

public class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final String name;
	private final ArgumentType<?> type;
	private final Command<S> command;
	private final SuggestionProvider<S> suggestions;
	private final CommandNode<S> redirect;
	private final Function<CommandContext<S>, Collection<S>> modifier;
	private final boolean forks;

	public CommandNode(String name, ArgumentType<?> type, Command<S> command, SuggestionProvider<S> suggestions, CommandNode<S> redirect, Function<CommandContext<S>, Collection<S>> modifier, boolean forks) {
		this.name = name;
		this.type = type;
		this.command = command;
		this.suggestions = suggestions;
		this.redirect = redirect;
		this.modifier = modifier;
		this.forks = forks;
	}

	public String getName() {
		return name;
	}

	public Command<S> getCommand() {
		return command;
	}

	public CommandNode<S> getRedirect() {
		return redirect;
	}

	public Function<CommandContext<S>, Collection<S>> getRedirectModifier() {
		return modifier;
	}

	public boolean isFork() {
		return forks;
	}

	public SuggestionProvider<S> getSuggestions() {
		return suggestions;
	}

	public CommandNode<S> getChild(String name) {
		return children.get(name);
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	public void addChild(CommandNode<S> node) {
		// A child with an existing name replaces the old node here, while Brigadier merges the new
		// node's command and children into the existing one.
		children.put(node.name, node);
	}

	public Object parse(StringReader reader) {
		if (type != null) return type.parse(reader);
		if (!reader.readUnquotedString().equals(name)) throw new IllegalArgumentException("Expected " + name);
		return name;
	}
}
