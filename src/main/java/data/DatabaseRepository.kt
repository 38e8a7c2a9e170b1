package data

import app.database.entities.Static
import com.nortavan.core.database.FADatabase
import data.repository.StaticRepository
import kotlinx.coroutines.flow.Flow

/** What the settings' pages read from the festival database: the festival's own about and privacy texts. */
class DatabaseRepository(database: FADatabase) {
    /** The stored page (row 1, as the content sync writes it); null until the first sync. */
    @Suppress("UNCHECKED_CAST")
    val staticPage = database.repository<StaticRepository>().settings as Flow<Static?>
}
