/*
 * Connects AppStageConfig to Jackson. JacksonModule registers a serializer for the type and a
 * lookup that hands out a new JacksonDeserializer carrying the module's current defaults. The
 * serializer writes hash, data and status as one JSON object. The deserializer reads them back
 * field by field, starting from the defaults so absent fields keep them. A failure while writing
 * or reading a field is wrapped in a JsonMappingException that names that field.
 */
package com.brivivel.android.app.model.config;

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

final class AutoValue_AppStageConfig extends $AutoValue_AppStageConfig {

  AutoValue_AppStageConfig(
      long hash,
      ConfigDetails data,
      String status) {
    super(hash, data, status);
  }

  static final class JacksonModule extends SimpleModule {
    /**
     * These defaults start as zero and null and are copied into each deserializer when it is
     * created. Changing them later does not affect a deserializer already handed out.
     */
    private long defaultHash;
    private ConfigDetails defaultData;
    private String defaultStatus;

    JacksonModule() {
      super("AppStageConfig");
      addSerializer(AppStageConfig.class, new JacksonSerializer());
      setDeserializers(new SimpleDeserializers() {
        @Override
        public JsonDeserializer findBeanDeserializer(final JavaType type, DeserializationConfig config, BeanDescription beanDesc) throws JsonMappingException {
          // Matches AppStageConfig and any subtype; every other type falls through to the base
          // lookup.
          if (AppStageConfig.class.isAssignableFrom(type.getRawClass())) {
            JacksonDeserializer deserializer = new JacksonDeserializer();
            deserializer.setDefaultHash(defaultHash);
            deserializer.setDefaultData(defaultData);
            deserializer.setDefaultStatus(defaultStatus);
            return deserializer;
          }
          return super.findBeanDeserializer(type, config, beanDesc);
        }
      });
    }

    JacksonModule setDefaultHash(long defaultHash) {
      this.defaultHash = defaultHash;
      return this;
    }

    JacksonModule setDefaultData(ConfigDetails defaultData) {
      this.defaultData = defaultData;
      return this;
    }

    JacksonModule setDefaultStatus(String defaultStatus) {
      this.defaultStatus = defaultStatus;
      return this;
    }
  }

  static final class JacksonSerializer extends JsonSerializer<AppStageConfig> {
    @Override
    public void serializeWithType(AppStageConfig value, JsonGenerator jgen, SerializerProvider provider,
        TypeSerializer typeSer) {
      try {
        if (typeSer != null) {
          // When type information is requested, the type serializer opens the object and adds its
          // type id; otherwise a plain object is started. The closing branch below must mirror
          // this choice.
          typeSer.writeTypePrefixForObject(value, jgen, AppStageConfig.class);
        } else {
          jgen.writeStartObject();
        }
        // Tracks the property being written, so a failure reports that property in its path.
        String currentField = null;
        try {
          currentField = "hash";
          jgen.writeFieldName("hash");
          jgen.writeObject(value.hash());
          currentField = "data";
          jgen.writeFieldName("data");
          jgen.writeObject(value.data());
          currentField = "status";
          jgen.writeFieldName("status");
          jgen.writeString(value.status());
        } catch (Exception e) {
          throw JsonMappingException.wrapWithPath(e, value, currentField);
        }
        if (typeSer != null) {
          typeSer.writeTypeSuffixForObject(value, jgen);
        } else {
          jgen.writeEndObject();
        }
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    @Override
    public void serialize(AppStageConfig value, JsonGenerator jgen, SerializerProvider provider) {
      serializeWithType(value, jgen, provider, null);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased, so the original throwable, checked or not, propagates unchanged. The
      // RuntimeException return type lets callers write throw rethrow(...) so the compiler treats
      // the path as ending there.
      throw (T) thrown;
    }
  }

  static final class JacksonDeserializer extends StdDeserializer<AppStageConfig> implements ResolvableDeserializer {

    private JsonDeserializer dataDeserializer;
    private JsonDeserializer statusDeserializer;

    private long defaultHash;
    private ConfigDetails defaultData;
    private String defaultStatus;

    JacksonDeserializer() {
      super(AppStageConfig.class);
    }

    @Override
    public void resolve(DeserializationContext context) throws JsonMappingException {
      TypeFactory tf = context.getTypeFactory();
      // Jackson calls resolve before the deserializer is used. deserialize uses these two
      // deserializers without a null check, so it depends on this having run.
      this.dataDeserializer = context.findRootValueDeserializer(tf.constructType(ConfigDetails.class));
      this.statusDeserializer = context.findRootValueDeserializer(tf.constructType(String.class));
    }

    JacksonDeserializer setDefaultHash(long defaultHash) {
      this.defaultHash = defaultHash;
      return this;
    }

    JacksonDeserializer setDefaultData(ConfigDetails defaultData) {
      this.defaultData = defaultData;
      return this;
    }

    JacksonDeserializer setDefaultStatus(String defaultStatus) {
      this.defaultStatus = defaultStatus;
      return this;
    }

    @Override
    public AppStageConfig deserialize(JsonParser jp, DeserializationContext context) {
      try {
        // The parser may arrive on the opening brace or already on the first field name. Stepping
        // past the brace makes both cases start at a field name.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
          jp.nextToken();
        }

        // A field absent from the JSON keeps its default, and a field given twice keeps its last
        // value.
        long hash = this.defaultHash;
        ConfigDetails data = this.defaultData;
        String status = this.defaultStatus;
        // Each pass reads the field name, moves to its value and handles it. It then moves on to
        // the next field name or to the closing brace, which ends the loop.
        while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
          String name = jp.getCurrentName();
          try {
            jp.nextToken();
            if (name.equals("hash")) {
              hash = _parseLongPrimitive(jp, context);
            } else if (name.equals("data")) {
              data = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (ConfigDetails) dataDeserializer.getNullValue(context) : (ConfigDetails) dataDeserializer.deserialize(jp, context);
            } else if (name.equals("status")) {
              status = jp.getCurrentToken() == JsonToken.VALUE_NULL ? (String) statusDeserializer.getNullValue(context) : (String) statusDeserializer.deserialize(jp, context);
            } else {
              // An unknown field is skipped whole. skipChildren jumps to the matching end of an
              // object or array value and leaves a scalar in place, so the nextToken below reaches
              // the next field either way.
              jp.skipChildren();
            }
          } catch (Exception e) {
            throw JsonMappingException.wrapWithPath(e, AppStageConfig.class, name);
          }
          jp.nextToken();
        }
        return new AutoValue_AppStageConfig(hash, data, status);
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
