package com.nordelio.games.res;

/**
 * Font files under assets/fonts/. All names point at one bundled copy of DejaVu Sans Bold.
 */
public class FontConst {
	public static final String START_FONT_ABOUT_TITLE = "dejavu_bold.ttf";
	public static final String START_FONT_ABOUT = "dejavu_bold.ttf";
	public static final String START_FONT_PLAY = "dejavu_bold.ttf";
	public static final String LEVEL_DESCRIB_FONT = "dejavu_bold.ttf";
	public static final String DIALOG_TITLE_FONT = "dejavu_bold.ttf";
	public static final String DIALOG_TIP_FONT = "dejavu_bold.ttf";
	public static final String DIALOG_CONTENT_FONT = "dejavu_bold.ttf";
}
