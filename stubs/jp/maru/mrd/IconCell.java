// Stand-in for the icon ad network's cell: a plain view that a layout inflates; its background
// shows where the icon ad stands.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class IconCell extends View {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		loader.cells.add(this);
		Log.d("IconCell", "added to the icon loader");
	}
}
