/*
 * Queues outgoing MyRadio messages per MyRadioId and mirrors each queue to inter-process storage
 * as a JSON list. Each id's in-memory Vector is loaded from storage on first access and rewritten
 * to storage after every add or removal. Callers enqueue event reports, read a copy with get, and
 * remove the ones they have handled with removeAll.
 */
package com.global.myradio.models;

import com.global.guacamole.data.myradio.types.MyRadioDataDTO;
import com.global.guacamole.data.myradio.types.MyRadioMessageDTO;
import com.global.guacamole.data.myradio.types.MyRadioMessagePriority;
import com.global.guacamole.data.myradio.types.MyRadioMessageType;
import com.global.guacamole.storage.IInterProcessStorageFactory;
import com.global.guacamole.storage.PersistentString;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.guacamole.utils.time.TimeProxy;
import com.global.myradio.injection.MyRadioId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stores and loads MyRadio messages from persistent storage, kept separately per MyRadio id.
 */
public class MyRadioMessageModel {

    /**
     * Key under which the JSON message list is saved in each id's storage.
     */
    static final String MY_RADIO_MESSAGES_PREF_KEY = "MyRadioMessages";

    private IInterProcessStorageFactory persistentStorageFactory;

    /**
     * One PersistentString per id, created on first access with that id's storage.
     */
    private Map<MyRadioId, PersistentString> cachedMessages = new HashMap<>();

    private Gson gson;

    /**
     * In-memory queues per id. Each is seeded from storage the first time the id is used.
     */
    private Map<MyRadioId, Vector<MyRadioMessageDTO>> outstandingMessages = new HashMap<>();

    /**
     * Source of message ids. It is shared by all MyRadio ids and restarts at 0 for each model
     * instance, so the first message gets "1".
     */
    private int messageCount = 0;


    public MyRadioMessageModel(Gson gson, IInterProcessStorageFactory persistentStorageFactory) {
        this.gson = gson;
        this.persistentStorageFactory = persistentStorageFactory;
    }



    /**
     * Returns a snapshot copy, so callers can iterate without seeing later changes to the queue.
     */
    public List<MyRadioMessageDTO> get(MyRadioId myRadioId) {
        return new ArrayList<>(getOutstandingMessages(myRadioId));
    }

    public void enqueueEventReport(MyRadioId myRadioId, MyRadioDataDTO data) {
        // Timestamp is in whole seconds. For example, 1500 ms becomes "1".
        final String messageId = Integer.toString(++messageCount);
        final MyRadioMessageDTO message = MyRadioMessageDTO.builder()
            .messageId(messageId)
            .timestamp(Long.toString(TimeProxy.currentTimeMillis()/1000))
            .type(MyRadioMessageType.REPORT_EVENT)
            .priority(MyRadioMessagePriority.NORMAL)
            .data(data)
            .build();
        add(myRadioId, message);
    }

    public void removeAll(MyRadioId myRadioId, Collection<MyRadioMessageDTO> messages) {
        // Removing and storing under one lock keeps the stored JSON matching the in-memory queue.
        synchronized (this) {
            getOutstandingMessages(myRadioId).removeAll(messages);
            store(myRadioId, getOutstandingMessages(myRadioId));
        }
    }

    private void add(MyRadioId myRadioId, MyRadioMessageDTO message) {
        synchronized (this) {
            getOutstandingMessages(myRadioId).add(message);
            store(myRadioId, getOutstandingMessages(myRadioId));
        }
    }

    /**
     * An empty queue deletes the stored value instead of writing an empty JSON array.
     */
    private void store(MyRadioId myRadioId, List<MyRadioMessageDTO> messages) {
        if (!messages.isEmpty()) {
            getStoredMessages(myRadioId).put(gson.toJson(messages, new TypeToken<List<MyRadioMessageDTO>>(){}.getType()));
        } else {
            getStoredMessages(myRadioId).remove();
        }
    }

    /**
     * When nothing is stored, Gson returns null for the missing string and this becomes an empty
     * list.
     */
    private List<MyRadioMessageDTO> load(MyRadioId myRadioId) {
        final List<MyRadioMessageDTO> messageDTOs = gson.fromJson(
                getStoredMessages(myRadioId).get(),
                new TypeToken<List<MyRadioMessageDTO>>() {
                }.getType());
        if (messageDTOs != null) {
            return messageDTOs;
        } else {
            return Collections.emptyList();
        }
    }

    private Vector<MyRadioMessageDTO> createOutstandingMessageList(MyRadioId myRadioId) {
        return new Vector<>(load(myRadioId));
    }

    /**
     * Storage is created from the id's getId value, so each MyRadio id has its own storage.
     */
    private PersistentString getStoredMessages(MyRadioId myRadioId) {
        return MapUtilsKt.putIfAbsent(cachedMessages, myRadioId,
                () -> new PersistentString(persistentStorageFactory.create(myRadioId.getId()), MY_RADIO_MESSAGES_PREF_KEY));
    }

    /**
     * The first call for an id loads the stored messages into a new Vector. Later calls return
     * that same Vector.
     */
    private Vector<MyRadioMessageDTO> getOutstandingMessages(MyRadioId myRadioId) {
        return MapUtilsKt.putIfAbsent(outstandingMessages, myRadioId, () -> createOutstandingMessageList(myRadioId));
    }

}
