/*
 * Jackson support for EventOrganizer: JacksonSerializer writes an object with id and name strings,
 * and JacksonDeserializer reads those fields back into a new AutoValue_EventOrganizer.
 * JacksonModule registers both and copies its configured defaults into each deserializer it hands
 * out. The deserializer's per-field deserializers are set only in resolve(), which Jackson calls
 * on a ResolvableDeserializer before use, and deserialize relies on that.
 */
package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.TypeFactory;

abstract class $AutoValue_EventOrganizer extends $$AutoValue_EventOrganizer {

    $AutoValue_EventOrganizer(
            String id,
            String name) {
        super(id, name);
    }

    static final class JacksonSerializer extends JsonSerializer<EventOrganizer> {
        public JacksonSerializer() {
        }

        @Override
        public void serializeWithType(EventOrganizer object, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer) {
            try {
                // With a TypeSerializer the type information wraps the fields; without one the
                // object is written as plain braces.
                if (typeSer != null) {
                    typeSer.writeTypePrefixForObject(object, jgen, EventOrganizer.class);
                } else {
                    jgen.writeStartObject();
                }
                // Tracks the field being written so wrapWithPath can name the property that
                // failed.
                String fieldName = null;

                try {
                    fieldName = "id";
                    jgen.writeFieldName("id");
                    jgen.writeString(object.id());
                    fieldName = "name";
                    jgen.writeFieldName("name");
                    jgen.writeString(object.name());
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, object, fieldName);
                }

                if (typeSer != null) {
                    typeSer.writeTypeSuffixForObject(object, jgen);
                } else {
                    jgen.writeEndObject();
                }

            } catch (Throwable t) {
                // Rethrows IOException and other checked throwables unchanged, even though this
                // override declares no checked exceptions.
                throw sneakyThrow(t);
            }
        }

        @Override
        public void serialize(EventOrganizer object, JsonGenerator jgen, SerializerProvider provider) {
            // Passing a null TypeSerializer makes the output a plain object with no type
            // information.
            this.serializeWithType(object, jgen, provider, null);
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            // The cast is erased at runtime, so the original throwable propagates as-is while the
            // call site sees a RuntimeException return type.
            throw (T) t;
        }
    }

    static final class JacksonDeserializer extends StdDeserializer<EventOrganizer> implements ResolvableDeserializer {
        /**
         * Null until resolve() runs; deserialize would fail on a field value before that.
         */
        private JsonDeserializer<Object> idDeserializer;

        private JsonDeserializer<Object> nameDeserializer;
        private String defaultId;
        private String defaultName;

        JacksonDeserializer() {
            super(EventOrganizer.class);
        }

        @Override
        public void resolve(DeserializationContext ctxt) throws JsonMappingException {
            TypeFactory tf = ctxt.getTypeFactory();

            this.idDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));

            this.nameDeserializer = ctxt.findRootValueDeserializer(tf.constructType(String.class));
        }

        /**
         * Defaults are used for fields absent from the JSON input.
         */
        JacksonDeserializer setDefaultId(String id) {
            this.defaultId = id;
            return this;
        }

        JacksonDeserializer setDefaultName(String name) {
            this.defaultName = name;
            return this;
        }

        @Override
        public EventOrganizer deserialize(JsonParser p, DeserializationContext ctxt) {
            try {
                // The parser may start at START_OBJECT or already at the first field name; both
                // cases leave the loop below positioned on a field name.
                if (p.getCurrentToken() == JsonToken.START_OBJECT) {
                    p.nextToken();
                }

                // Starting from the defaults means an absent field keeps its default; e.g.
                // {"name":"x"} with no default id yields id null and name "x".
                String id = this.defaultId;

                String name = this.defaultName;

                // Each pass starts on a FIELD_NAME: the first nextToken moves to the value, and
                // the nextToken after handling it moves to the next field name or to END_OBJECT.
                while (p.getCurrentToken() != JsonToken.END_OBJECT) {
                    String fieldName = p.getCurrentName();

                    try {
                        p.nextToken();
                        if (fieldName.equals("id")) {
                            // An explicit JSON null is turned into a value through getNullValue
                            // instead of being passed to deserialize.
                            id = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? this.idDeserializer.getNullValue(ctxt) : this.idDeserializer.deserialize(p, ctxt));
                        } else if (fieldName.equals("name")) {
                            name = (String) (p.getCurrentToken() == JsonToken.VALUE_NULL ? this.nameDeserializer.getNullValue(ctxt) : this.nameDeserializer.deserialize(p, ctxt));
                        } else {
                            // skipChildren consumes a whole nested object or array, so the parser
                            // lands on its last token and the following nextToken reaches the next
                            // field.
                            p.skipChildren();
                        }
                    } catch (Exception e) {
                        // Wraps the failure with the EventOrganizer type and the field name so the
                        // error path points at the bad property.
                        throw JsonMappingException.wrapWithPath(e, EventOrganizer.class, fieldName);
                    }

                    p.nextToken();
                }

                return new AutoValue_EventOrganizer(id, name);
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    static final class JacksonModule extends SimpleModule {
        private String defaultId;
        private String defaultName;

        JacksonModule() {
            super("EventOrganizer");
            this.addSerializer(EventOrganizer.class, new $AutoValue_EventOrganizer.JacksonSerializer());
            // For EventOrganizer or any subtype, each lookup builds a new deserializer carrying
            // the module's current defaults; other types use the default lookup.
            this.setDeserializers(new SimpleDeserializers() {
                @Override
                public JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
                    return (JsonDeserializer<?> )(EventOrganizer.class.isAssignableFrom(type.getRawClass())?(new $AutoValue_EventOrganizer.JacksonDeserializer()).setDefaultId(defaultId).setDefaultName(defaultName):super.findBeanDeserializer(type, config, beanDesc));
                }
            });
        }

        /**
         * The defaults are read when findBeanDeserializer runs, not when the module is created, so
         * they must be set before Jackson looks up the deserializer.
         */
        JacksonModule setDefaultId(String id) {
            this.defaultId = id;
            return this;
        }

        JacksonModule setDefaultName(String name) {
            this.defaultName = name;
            return this;
        }
    }
}
