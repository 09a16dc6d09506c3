/*
 * Builds a File for path under the external files directory, or the bare path when there is none.
 */
package unified.vpn.sdk

import android.content.Context
import java.io.File

class ExternalFileLocator(
    private val context: Context
) {
    fun resolve(path: String): File {
        return File(context.externalFilesDir(), path)
    }
}
