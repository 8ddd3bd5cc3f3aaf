// Stand-in for Mojang's libraries.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
