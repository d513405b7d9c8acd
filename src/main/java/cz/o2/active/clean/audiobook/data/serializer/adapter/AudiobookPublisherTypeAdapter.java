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
            jsonWriter.z(null);
            return;
        }
        jsonWriter.c();
        // Integer.parseInt throws NumberFormatException if the id is null or not a decimal
        // integer.
        jsonWriter.h("id").u(Integer.parseInt(publisher.getId()));
        jsonWriter.h("name").z(publisher.getName());
        jsonWriter.g();
    }

    @Override
    public final Publisher read(JsonReader jsonReader) throws IOException {
        Publisher publisher = null;
        try {
            jsonReader.b();
            // A missing "id" key leaves 0, and a missing "name" key leaves null.
            int id = 0;
            String name = null;
            while (jsonReader.n()) {
                String key = jsonReader.y();
                switch (key) {
                    case "id":
                        id = jsonReader.u();
                        break;
                    case "name":
                        name = jsonReader.D();
                        break;
                }
            }
            jsonReader.g();
            publisher = new Publisher(id, name);
        } catch (IllegalStateException e) {
            jsonReader.D();
        }
        return publisher;
    }
}
