package unnamed;

import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealCall.AsyncCall;
import okhttp3.internal.Util;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each constructor stores different types in the four untyped fields, and each method casts them
 * to what its own role expects. A method only works on an instance built by the matching
 * constructor; otherwise the casts throw ClassCastException.
 */
public final class ChatRepository {

	public Object dispatcher;
	public Object chats;
	public Object lock;
	public Object messages;

	/**
	 * chat_id and text must be non-null. The id is the first 8 characters of a random UUID, for
	 * example "3f2a9c1e". The whole store is saved on every add.
	 */
	public final ChatMessage addMessage(final String chat_id, final String from, final String text, final long timestamp, final boolean read) {
		chat_id.getClass();
		text.getClass();
		synchronized (lock) {
			String uuid = UUID.randomUUID().toString();
			uuid.getClass();
			String message_id = RandomStrings.firstChars(8, uuid);
			ChatMessage message = new ChatMessage(message_id, chat_id, from, text, timestamp, read);
			LinkedHashMap messages_ = (LinkedHashMap) this.messages;
			List list = (List) messages_.get(chat_id);
			if (list == null) {
				list = new ArrayList();
				messages_.put(chat_id, list);
			}
			list.add(message);
			// Each chat keeps at most 2000 messages and the oldest are dropped first. For example,
			// at 2001 entries the first one is removed.
			if (list.size() > 2000) list.subList(0, list.size() - 2000).clear();
			this.save();
			return message;
		}
	}

	public final List sortedChats() {
		synchronized (lock) {
			Collection values = ((LinkedHashMap) this.chats).values();
			values.getClass();
			return CollectionUtils.sort((Iterable) values,
					new MultiComparator(this, (byte) 0));
		}
	}

	/**
	 * An existing chat is left unchanged, including its title and channel flag. The store is saved
	 * only when a chat is added.
	 */
	public final void addChat(final String chat_id, final String title, final boolean channel) {
		synchronized (lock) {
			LinkedHashMap this_ = (LinkedHashMap) this.chats;
			ChatRecord record = (ChatRecord) this_.get(chat_id);
			if (record == null) {
				record = new ChatRecord(chat_id, title, channel);
				this_.put(chat_id, record);
				this.save();
			}
		}
	}

	/**
	 * Returns 0 for an unknown chat or a chat with no messages.
	 */
	public final long lastMessageTime(final String chat_id) {
		Iterable this_ = (List) ((LinkedHashMap) this.messages).get(chat_id);
		if (this_ == null) this_ = (Iterable) EmptyLists.EMPTY;
		Iterator iterator_ = this_.iterator();
		if (!iterator_.hasNext()) {
			return 0L;
		}
		long maxTimestamp_ = ((ChatMessage) iterator_.next()).time;
		while (iterator_.hasNext()) {
			long element_ = ((ChatMessage) iterator_.next()).time;
			if (maxTimestamp_ < element_) maxTimestamp_ = element_;
		}
		return maxTimestamp_;
	}

	/**
	 * Unread messages are replaced by read copies, and the store is saved only if at least one
	 * changed.
	 */
	public final void markRead(final String chat_id) {
		synchronized (this.lock) {
			List this_ = (List) ((LinkedHashMap) this.messages).get(chat_id);
			if (this_ == null) return;
			boolean changed = false;
			for (int i = 0; ((Collection) this_).size() > i; ++i) {
				if (!((ChatMessage) this_.get(i)).read) {
					ChatMessage message = (ChatMessage) this_.get(i);
					this_.set(i, new ChatMessage(message.id, message.chatId,
							message.from, message.text, message.time, true));
					changed = true;
				}
			}
			if (changed) this.save();
		}
	}

	/**
	 * Writes the whole store as
	 * {"chats":[{id,title,channel}],"messages":{chat_id:[{id,from,text,time,read}]}}. Any failure
	 * is only logged, so callers never see write errors.
	 */
	public final void save() {
		File file = (File) this.dispatcher;
		try {
			JSONObject root = new JSONObject();
			JSONArray chats = new JSONArray();
			for (Object o : ((LinkedHashMap) this.chats).values()) {
				o.getClass();
				ChatRecord c = (ChatRecord) o;
				chats.put(new JSONObject()
						.put("id", c.id)
						.put("title", c.title)
						.put("channel", c.channel));
			}
			root.put("chats", chats);
			JSONObject messages = new JSONObject();
			for (Map.Entry<String, List<ChatMessage>> entry : ((Map<String, List<ChatMessage>>) this.messages).entrySet()) {
				JSONArray arr = new JSONArray();
				for (ChatMessage m : entry.getValue()) {
					arr.put(new JSONObject()
							.put("id", m.id)
							.put("from", m.from)
							.put("text", m.text)
							.put("time", m.time)
							.put("read", m.read));
				}
				messages.put(entry.getKey(), arr);
			}
			root.put("messages", messages);
			File parent = file.getParentFile();
			if (parent != null) parent.mkdirs();
			String json = root.toString();
			json.getClass();
			FileUtils.write(file, json, CharsetConstants.utf8);
		}
		catch (Throwable t) {
			Log.w("Teletype", "запись чатов не удалась: " + t.getMessage());
		}
	}

	public final int unreadCount(final String chat_id) {
		int count;
		synchronized (lock) {
			Iterable this_ = (List) ((LinkedHashMap) this.messages).get(chat_id);
			if (this_ == null) this_ = (Iterable) EmptyLists.EMPTY;
			count = 0;
			if (!(this_ instanceof Collection) || !((Collection) this_).isEmpty()) {
				for (Object o : this_) {
					// Throws ArithmeticException if the count overflows int.
					if (!((ChatMessage) o).read && ++count < 0) {
						throw new ArithmeticException("Count overflow has happened.");
					}
				}
			}
		}
		return count;
	}

	public ChatRepository(Object o1, Object o2, Object o3, Object o4) {
		lock = o1;
		dispatcher = o2;
		chats = o3;
		messages = o4;
	}

	public ChatRepository(Object o) {
		lock = o;
	}

	public ChatRepository() {}
}
