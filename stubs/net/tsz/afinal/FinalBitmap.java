// Stand-in for afinal's FinalBitmap, a library no registry serves: create hands back an instance.
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}
}
