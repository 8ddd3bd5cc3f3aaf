/*
 * On command registration, walks summon, then entity, pos and nbt in the dispatcher tree. It
 * replaces the nbt argument node with a rebuilt one that keeps the old command and redirect but
 * adds suggestions. If any step's node is missing, the method returns and leaves the command as it
 * was. The suggestions list a {template:"name"} snippet for each key in
 * TemplateDataManager.TEMPLATES.
 */
package mod.cdv.tnpc.data;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public class SummonExtensionRegistry {
   
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The EventBusSubscriber annotation registers this static handler, so it runs whenever
        // commands are registered.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // Find the summon command
        CommandNode<CommandSourceStack> summonNode = dispatcher.getRoot().getChild("summon");
        if (summonNode == null) {
            return;
        }
        
        // Find the entity child of summon
        CommandNode<CommandSourceStack> entityNode = summonNode.getChild("entity");
        if (entityNode == null) {
            return;
        }
        
        // Find the pos child (in case there's a pos argument)
        CommandNode<CommandSourceStack> posNode = entityNode.getChild("pos");
        if (posNode == null) {
            return;
        }
        
        // Find the nbt child of pos
        CommandNode<CommandSourceStack> oldNbtNode = posNode.getChild("nbt");
        if (oldNbtNode == null) {
            return;
        }
        
        // Remove the old nbt node from pos's children
        posNode.getChildren().remove(oldNbtNode);
        
        // Also try removing by name in case of different instance
        posNode.getChildren().removeIf(node -> node.getName().equals("nbt"));
        
        // Create the new nbt node
        RequiredArgumentBuilder<CommandSourceStack,CompoundTag> newNbtBuilder = Commands.argument("nbt", CompoundTagArgument.compoundTag())
            .suggests((context, builder) -> {
                String input = context.getInput();

                // Tests the whole typed line as a substring, so "/summon tacznpcs:npc ~ ~ ~ " gets
                // suggestions while other entities get an empty result.
                if (input.contains("tacznpcs:npc")) {
                    // For example, a template key "guard" is suggested as {template:"guard"}.
                    return SharedSuggestionProvider.suggest(TemplateDataManager.TEMPLATES.keySet().stream().map(name -> "{template:\""+name+"\"}"), builder);
                }

                return builder.buildFuture();
            }).executes(oldNbtNode.getCommand());

        // Carries over any redirect, its modifier and fork flag, so redirect behaviour matches the
        // old node.
        if (oldNbtNode.getRedirect() != null) {
            newNbtBuilder.forward(oldNbtNode.getRedirect(), oldNbtNode.getRedirectModifier(), oldNbtNode.isFork());
        }

        posNode.addChild(newNbtBuilder.build());
    }
}
