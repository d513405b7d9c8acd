/*
 * Gson adapter that turns a Publisher into a JSON object with an integer id and a string name, and
 * reads such an object back. A null publisher is written as JSON null. Reading returns null when
 * the next token is not an object.
 */
package cz.o2.active.clean.audiobook.data.serializer.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import cz.o2.active.entities.Publisher;

import java.io.IOException;

@Deprecated
public class AudiobookPublisherTypeAdapter extends TypeAdapter<Publisher> {
    @Override
    public final void write(JsonWriter jsonWriter, Publisher publisher) throws IOException {
        if (publisher == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The id is held as a string but written as a JSON number, so a non-numeric id makes
        // Integer.parseInt throw NumberFormatException.
        jsonWriter.name("id").value(Integer.parseInt(publisher.getId()));
        jsonWriter.name("name").value(publisher.getName());
        jsonWriter.endObject();
    }

    @Override
    public final Publisher read(JsonReader jsonReader) throws IOException {
        Publisher publisher = null;
        try {
            jsonReader.beginObject();
            // These defaults stand if a key is absent, so {"name":"X"} yields a Publisher with id
            // 0 and name X.
            int id = 0;
            String name = null;
            while (jsonReader.hasNext()) {
                String key = jsonReader.nextName();
                switch (key) {
                    case "id":
                        id = jsonReader.nextInt();
                        break;
                    case "name":
                        name = jsonReader.nextString();
                        break;
                }
            }
            jsonReader.endObject();
            publisher = new Publisher(id, name);
        } catch (IllegalStateException e) {
            jsonReader.nextString();
        }
        return publisher;
    }
}
