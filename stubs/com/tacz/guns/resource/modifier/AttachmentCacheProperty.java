// Stand-in for TaCZ.
package com.tacz.guns.resource.modifier;

public class AttachmentCacheProperty {
}
