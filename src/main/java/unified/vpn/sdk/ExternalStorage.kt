/*
 * Shorthand for the app's default external files directory, which is null when unavailable.
 */
package unified.vpn.sdk

import android.content.Context
import java.io.File

fun Context.externalFilesDir(): File? = this.getExternalFilesDir(null)
