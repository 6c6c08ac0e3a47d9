/*
 * Base class for Gson factories that let a subclass adjust one class's JSON after normal parsing
 * or before writing. create returns an adapter only for the exact target class. That adapter reads
 * the stream into a JsonElement tree, lets Gson's usual adapter build the object from it, then
 * calls afterRead with both; writing builds the tree, calls beforeWrite, then outputs the tree.
 */
package net.brivolia.android.kurir.data.network.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class CustomizedTypeAdapterFactory<C> implements TypeAdapterFactory {
    /**
     * Compared by identity with the requested raw type, so subclasses of the target class get
     * Gson's usual adapter.
     */
    public final Class targetClass;

    public CustomizedTypeAdapterFactory(Class<C> c) {
        targetClass = c;
    }

    public void beforeWrite(C source, JsonElement toElement) {

    }

    public void afterRead(C toAdapt, JsonElement readElement) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == targetClass
                ? (TypeAdapter<T>) createAdapter(gson, type)
                : null;
    }

    @SuppressWarnings("unchecked")
    public final TypeAdapter createAdapter(final Gson gson, TypeToken type) {
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would use
        // without it and the adapter does not call back into itself.
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<C>() {
            @Override
            public void write(JsonWriter out, C value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                // beforeWrite may change the tree here, since it is written only afterwards.
                beforeWrite(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override
            public C read(JsonReader in) throws IOException {
                // The whole value is read into a tree first, so afterRead can see keys the model
                // class does not declare.
                JsonElement tree = elementAdapter.read(in);
                C toAdapt = delegate.fromJsonTree(tree);
                afterRead(toAdapt, tree);
                return toAdapt;
            }
        };
    }
}
