/*
 * A plain holder built by PhotoAlbumActivity. Path, name and time are fixed at construction. The
 * check flag starts false and is the only field that changes, flipped by the album's checkbox
 * handler.
 */
package com.quatevia.cutpastephoto;

/**
 * One album photo: its file path, name, time text and check state.
 */
public class Photo_Grid_item {
	private String path;
	private String name;
	private String time;
	private boolean check;

	public Photo_Grid_item(String path, String name, String time) {
		this.path = path;
		this.name = name;
		this.time = time;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
