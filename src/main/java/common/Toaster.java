/*
 * Shows at most one toast at a time: each show cancels the previous toast before making the new
 * one.
 */
package common;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
	private static Toast toast;

	public static void show(Context context, String text, boolean longTime){
		clear();
		toast = Toast.makeText(context, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
	}
	public static void clear(){
		if(toast != null){
			toast.cancel();
			toast = null;
		}
	}
}
