/*
 * Suspend batch access to annotations: insert and delete of whole lists, a full read, and
 * insertion of junction rows.
 */
package dao

import app.database.entities.Annotation
import app.database.entities.AnnotationJunction

/** FADatabase.annotationDao(); implemented by z_2 (16). */
interface AnnotationDao {
    suspend fun insertAnnotations(annotations: List<Annotation>)
    suspend fun insertJunctions(junctions: List<AnnotationJunction>)
    suspend fun getAll(): List<Annotation>
    suspend fun deleteAnnotations(annotations: List<Annotation>)
}
