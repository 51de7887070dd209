/* Stand-in for the 2D engine's TMXTiledMap: type only. The game declares maps of this type (Resource's map table) but never builds or reads one, so it has no members. */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXTiledMap {
}
