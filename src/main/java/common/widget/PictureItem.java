/*
 * One picture: its file is dir plus name, thumb is a fallback path and tag is left to the caller.
 */
package common.widget;

public class PictureItem {
	String thumb;
	String name;
	String dir;
	Object tag;

	public PictureItem(String thumb, String name, String dir, Object tag){
		this.thumb = thumb;
		this.name = name;
		this.dir = dir;
		this.tag = tag;
	}
}
