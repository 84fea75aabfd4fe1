/*
 * Wraps an image URL, read by Jackson through the constructor or built from a URL directly. Two
 * Images are equal exactly when their URLs are, including both null.
 */
package com.brivivel.android.app.model.image;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * An image by its URL, read from JSON as {"url": "..."}.
 */
public class Image {

    @JsonProperty("url")
    private final String url;

    @JsonCreator
    public Image(@JsonProperty("url") String url) {
        this.url = url;
    }

    public String getURL() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Image && Objects.equals(url, ((Image) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
