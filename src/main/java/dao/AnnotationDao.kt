package dao

import app.database.entities.*
import app.database.entities.Annotation
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Annotation content (FADatabase.annotationDao()). */
interface AnnotationDao {
    suspend fun insertAnnotations(annotations: List<Annotation>)
    suspend fun insertAnnotationJunctions(junctions: List<AnnotationJunction>)
    suspend fun loadAnnotations(): List<Annotation>
    suspend fun deleteAnnotations(annotations: List<Annotation>)
}
