// Stand-in for the Firestore client, which no registry here serves. Documents are read afresh on
// each get() from the JSON file {"collection": {"document": {"field": "value"}}} that the system
// property firestore.data names (default stubs/firestore.json).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File

class FirebaseFirestore private constructor() {
    companion object {
        /**
         * Returns a new object on every call, whereas the real getInstance returns one shared
         * instance.
         */
        @JvmStatic fun getInstance() = FirebaseFirestore()
    }

    fun collection(path: String) = CollectionReference(path)
}

class CollectionReference(private val path: String) {
    fun document(id: String) = DocumentReference(path, id)
}

class DocumentReference(private val collection: String, private val id: String) {
    fun get(): Task<DocumentSnapshot> = try {
        val root = JSONObject(File(System.getProperty("firestore.data", "stubs/firestore.json")).readText())
        Tasks.forResult(DocumentSnapshot(root.optJSONObject(collection)?.optJSONObject(id)))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class DocumentSnapshot(private val data: JSONObject?) {
    fun getString(field: String): String? = data?.optString(field, null)
}
