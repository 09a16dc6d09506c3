/*
 * Reads whoami.json, found through the file locator, on the IO dispatcher and returns its whole
 * text, or null if the file does not exist. Failures while locating or reading are logged and
 * rethrown to the caller.
 */
package unified.vpn.sdk

import android.util.Log
import fileio.TextFileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DebugFileConfigFetcherUseCase(
    private val fileLocator: ExternalFileLocator,
    private val keyValueStorage: KeyValueStorage,
) {

    suspend fun getDebugCdmsConfig(): String? {
        return withContext(Dispatchers.IO) {
            try {
                val whoamiFile = fileLocator.resolve("whoami.json")
                val isExists = whoamiFile.exists()
                Log.d("whoami", "whoami file location >>> ${whoamiFile.absolutePath}; isExists=$isExists")
                // This return exits the withContext block with null, so the suspend function
                // returns without reading the file.
                if(!isExists) return@withContext null

                val fileContent = TextFileReader.readTextFile(whoamiFile)
                Log.d("whoami", "whoami file contains lines: ${fileContent.lines().size}")

                fileContent

            } catch (ex: Exception) {
                Log.e("whoami", "Cannot parse whoami file: $ex")
                throw ex
            }
        }
    }
}
