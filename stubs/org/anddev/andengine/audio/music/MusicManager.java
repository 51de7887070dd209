/* Stand-in for the 2D engine's MusicManager: type only. The game hands it to MusicFactory; with no audio device there is nothing for it to keep, so it has no members. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
