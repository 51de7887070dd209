/* Stand-in for the 2D engine's SoundManager: type only. The game hands it to SoundFactory; with no audio device there is nothing for it to keep, so it has no members. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
