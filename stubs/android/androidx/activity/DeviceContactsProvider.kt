/*
 * Stand-in for the device's contacts provider, which the host lacks: it answers queries under
 * ContactsContract.AUTHORITY with email rows (display name and address) read from the file that
 * the system property contacts names, one "name,email" line per contact. An empty name or address
 * is a contact without one; no property or no file gives no rows.
 */
package androidx.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import java.io.File

class DeviceContactsProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val columns = projection ?: arrayOf(Email.DISPLAY_NAME, Email.ADDRESS)
        val file = System.getProperty("contacts")?.let(::File)?.takeIf { it.isFile }
        return MatrixCursor(columns).apply {
            file?.readLines()?.filter { it.isNotBlank() }?.forEach { line ->
                val row = mapOf(Email.DISPLAY_NAME to line.substringBeforeLast(','), Email.ADDRESS to line.substringAfterLast(',', ""))
                addRow(columns.map { row[it]?.ifEmpty { null } })
            }
        }
    }

    override fun getType(uri: Uri): String = Email.CONTENT_TYPE

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = throw UnsupportedOperationException()
}
