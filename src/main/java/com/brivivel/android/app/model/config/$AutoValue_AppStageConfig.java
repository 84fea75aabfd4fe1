/*
 * Abstract base that stores an AppStageConfig's hash, data and status without null checks and
 * gives value-based toString, equals and hashCode. A subclass supplies the concrete type.
 */
package com.brivivel.android.app.model.config;

abstract class $AutoValue_AppStageConfig extends AppStageConfig {

  private final long hash;
  private final ConfigDetails data;
  private final String status;

  $AutoValue_AppStageConfig(
      long hash,
      ConfigDetails data,
      String status) {
    this.hash = hash;
    this.data = data;
    this.status = status;
  }

  @Override
  public long hash() {
    return hash;
  }

  @Override
  public ConfigDetails data() {
    return data;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public String toString() {
    return "AppStageConfig{"
        + "hash=" + hash + ", "
        + "data=" + data + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppStageConfig) {
      AppStageConfig that = (AppStageConfig) o;
      return (this.hash == that.hash())
           && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()))
           && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long into the int the way Long.hashCode does. For hash 5 it XORs in 5, while for
    // 4294967297 the high and low words cancel and it XORs in 0.
    h ^= (hash >>> 32) ^ hash;
    h *= 1000003;
    h ^= (data == null) ? 0 : data.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    return h;
  }

}
