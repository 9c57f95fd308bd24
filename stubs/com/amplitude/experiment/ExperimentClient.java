// Stand-in for Amplitude Experiment (not served): the flag service's answer to a fetch is the
// rollout's variants in src/main/resources/stubserver/experiments.json (flag key -> variant), the
// same for every user; a flag that the fetched variants do not name keeps its initial variant.
package com.amplitude.experiment;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import org.json.JSONObject;

public class ExperimentClient {

    private final ExperimentConfig config;
    private volatile Map<String, Variant> fetched = Collections.emptyMap();

    ExperimentClient(ExperimentConfig config) {
        this.config = config;
    }

    /**
     * The user is ignored and the future comes back already complete, unlike the real client's
     * asynchronous per-user fetch.
     */
    public Future<ExperimentClient> fetch(ExperimentUser user) {
        try (InputStream in = ExperimentClient.class.getResourceAsStream("/stubserver/experiments.json")) {
            JSONObject rollout = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            Map<String, Variant> variants = new HashMap<>();
            for (Iterator<String> keys = rollout.keys(); keys.hasNext(); ) {
                String key = keys.next();
                variants.put(key, new Variant(rollout.getString(key)));
            }
            fetched = variants;
            return CompletableFuture.completedFuture(this);
        } catch (Exception e) {
            throw new IllegalStateException("no rollout data", e);
        }
    }

    /** A flag with neither a fetched nor an initial variant answers with an empty one. */
    public Variant variant(String key) {
        Variant variant = fetched.get(key);
        if (variant == null) variant = config.initialVariants.get(key);
        return variant != null ? variant : new Variant(null);
    }
}
