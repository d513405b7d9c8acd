// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves here: a cloud
// database is a server that is not rebuilt. Documents are kept in this process only.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Replaces the document's data. */
    public Task<Void> set(Object data) {
        firestore.documents.put(path, data);
        return Tasks.forResult(null);
    }
}
