// Stand-in for Mojang's libraries.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
