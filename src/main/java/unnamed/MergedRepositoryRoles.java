/*
 * Keeps four untyped fields whose meaning depends on the constructor used, and each group of
 * methods expects one of those layouts. In the call-queue layout, promoteAndExecute moves queued
 * HTTP calls onto a lazily created thread pool, and finish and finishAsync release their slots.
 * With a SessionState in lock, the animation methods fill per-dimension vectors that they cache in
 * the other fields. With an ImportConfig, a factory and a context, getService caches named
 * services under a Lock. The remaining methods register handlers, listeners and tasks, run pointer
 * dispatch through layout coordinates, or build an emoji table from a typeface and a byte table.
 */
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
 * The roles that R8 merged into ChatRepository besides the chat store, moved here with only the class name changed: OkHttp's
 * call dispatcher, Compose's vectorized animation specs and pointer-interop dispatch, emoji metadata,
 * handler registration and a named service cache. Each constructor fixes the role of the four fields.
 */
public final class MergedRepositoryRoles implements Dispatchable, Observable2, Supplier {

	/**
	 * In the call-queue layout, dispatcher is the ready queue, chats holds the running async
	 * calls, messages holds the running sync calls and lock holds the thread pool. In the
	 * animation layout, dispatcher, chats and messages cache the value, velocity and end-velocity
	 * vectors, and lock holds the specs.
	 */
	public Object dispatcher;
	public Object chats;
	public Object lock;
	public Object messages;

	/**
	 * A handler that is already in the set in chats is ignored. A new one must have no owner: it
	 * goes to the front of the dispatcher's handlers, is owned by this instance, and refresh is
	 * called. A handler that already has an owner is passed to Checks.fail instead.
	 */
	public static void addHandler(MergedRepositoryRoles this_, MessageHandler handler) {
		this_.getClass();
		handler.getClass();
		if (((LinkedHashSet) this_.chats).add(handler)) {
			Dispatcher dispatcher = (Dispatcher) this_.dispatcher;
			if (handler.owner == null) {
				dispatcher.handlers.addFirst(handler);
				handler.owner = this_;
				dispatcher.refresh();
			} else {
				Checks.fail("Handler '", handler, "' is already registered with a dispatcher");
			}
		}
	}

	/**
	 * The set in messages keeps a single registration per listener, so repeated adds never reach
	 * register. Priority -1 sets listeners apart from tasks, which take only 0 or 1.
	 */
	public final void addListener(Listener command) {
		if (((LinkedHashSet) messages).add(command)) {
			((Dispatcher) dispatcher).register(this, command, -1);
		}
	}

	public final void addTask(PrioritizedTask command, int priority) {
		// Any priority other than 0 or 1, such as 2, is reported through invalidArgument with the
		// value in the message, and nothing is registered.
		if (priority == 1 || priority == 0) {
			if (((LinkedHashSet) messages).add(command)) {
				((Dispatcher) dispatcher).register(this, command, priority);
			}
		} else {
			ErrorLog.invalidArgument(StringUtils.concat(priority, "Unsupported priority value: "));
		}
	}

	@Override
	public final MutableArray velocityAt(final long t, MutableArray a, MutableArray b, final MutableArray vector) {
		// The velocity vector is created on the first call from vector.newInstance and kept in
		// chats. Every call therefore overwrites and returns the same object, so a caller that
		// keeps a result must copy it before calling again.
		MutableArray velocityVector_ = (MutableArray) this.chats;
		if (velocityVector_ == null) {
			velocityVector_ = vector.newInstance();
			this.chats = velocityVector_;
		}
		// The number of dimensions comes from the cached vector, and dimension i is computed by
		// the spec that SessionState.specAt returns for i.
		int dim = velocityVector_.size();
		for (int i = 0; i < dim; ++i) {
			velocityVector_ = (MutableArray) this.chats;
			if (velocityVector_ == null) {
				ObjectUtils.notInitialized("velocityVector");
				throw null;
			} else {
				velocityVector_.set(i, ((SessionState) this.lock).specAt(i).velocityAt(t, a.get(i), b.get(i), vector.get(i)));
			}
		}
		velocityVector_ = (MutableArray) this.chats;
		if (velocityVector_ == null) {
			ObjectUtils.notInitialized("velocityVector");
			throw null;
		} else {
			return velocityVector_;
		}
	}

	@Override
	public final MutableArray valueAt(final long t, MutableArray a, MutableArray b, final MutableArray vector) {
		// This works like velocityAt, but the cached vector lives in dispatcher and is first
		// created from a.
		MutableArray valueVector_ = (MutableArray) this.dispatcher;
		if (valueVector_ == null) {
			valueVector_ = a.newInstance();
			this.dispatcher = valueVector_;
		}
		int dim = valueVector_.size();
		for (int i = 0; i < dim; ++i) {
			valueVector_ = (MutableArray) this.dispatcher;
			if (valueVector_ == null) {
				ObjectUtils.notInitialized("valueVector");
				throw null;
			} else {
				valueVector_.set(i, ((SessionState) (this.lock)).specAt(i).valueAt(t, a.get(i), b.get(i), vector.get(i)));
			}
		}
		valueVector_ = (MutableArray) this.dispatcher;
		if (valueVector_ == null) {
			ObjectUtils.notInitialized("valueVector");
			throw null;
		} else {
			return valueVector_;
		}
	}

	@Override
	public final Object get() {
		// Each call asks all four suppliers again and wraps their results in a new instance; the
		// four-argument constructor stores them in lock, dispatcher, chats and messages, in that
		// order.
		Executor core_0 = (Executor) ((Supplier) this.lock).get();
		TimeSource core_1 = (TimeSource) ((Supplier) this.dispatcher).get();
		CanvasHolder core_2 = (CanvasHolder) ((CanvasHolder) this.chats).get();
		TimeSource core_3 = (TimeSource) ((Supplier) this.messages).get();
		return new MergedRepositoryRoles(core_0, core_1, core_2, core_3);
	}

	@Override
	public final MutableArray endVelocity(MutableArray a, MutableArray b, MutableArray c) {
		// The end-velocity vector is cached in messages and first created from c; no time is
		// given, because each spec returns the velocity it ends with.
		MutableArray endVelocityVector_ = (MutableArray) this.messages;
		if (endVelocityVector_ == null) {
			endVelocityVector_ = c.newInstance();
			this.messages = endVelocityVector_;
		}
		int dim = endVelocityVector_.size();
		for (int i = 0; i < dim; ++i) {
			endVelocityVector_ = (MutableArray) this.messages;
			if (endVelocityVector_ == null) {
				ObjectUtils.notInitialized("endVelocityVector");
				throw null;
			} else {
				endVelocityVector_.set(i, ((SessionState) this.lock).specAt(i).endVelocity(a.get(i), b.get(i), c.get(i)));
			}
		}
		endVelocityVector_ = (MutableArray) this.messages;
		if (endVelocityVector_ == null) {
			ObjectUtils.notInitialized("endVelocityVector");
			throw null;
		} else {
			return endVelocityVector_;
		}
	}

	@Override
	public final long durationNanos(MutableArray a, MutableArray b, MutableArray c) {
		// The result is the longest duration among the dimensions: for example, 200 ms and 350 ms
		// give 350 ms, in nanoseconds. With no dimensions the result is 0.
		int dim = a.size();
		long largestAnimationDurationMs_ = 0L;
		for (int i = 0; i < dim; ++i) {
			long durationNanos_ = ((SessionState) this.lock).specAt(i).durationNanos(a.get(i), b.get(i), c.get(i));
			largestAnimationDurationMs_ = Math.max(largestAnimationDurationMs_, durationNanos_);
		}
		return largestAnimationDurationMs_;
	}

	public final void startDispatch(Listener listener, Cancellation cancel) {
		Dispatcher dispatcher = (Dispatcher) this.dispatcher;
		// Dispatch starts only from state 0, and calls made while state is -1 are ignored. The
		// handler returned by findHandler(-1) becomes the active handler, together with the
		// listener.
		if (dispatcher.state == 0) {
			MessageHandler nextDispatchTarget = dispatcher.findHandler(-1);
			dispatcher.activeHandler = nextDispatchTarget;
			dispatcher.state = -1;
			dispatcher.activeListener = listener;
			// A cancellation is passed to the chosen handler if there is one, and it is emitted as
			// a DispatchEvent even when there is none.
			if (cancel != null) {
				if (nextDispatchTarget != null) nextDispatchTarget.onCancel(cancel);
				dispatcher.events.emit(null, new DispatchEvent(cancel));
			}
		}
	}

	public final void process(LayoutPass layoutPass, boolean measuredOrPositioned) {
		DispatchState this_ = (DispatchState) this.messages;
		List measurables = layoutPass.changes;
		// If any change has already been handled, this pass cancels the dispatch instead of
		// delivering events.
		for (int i = 0; i < ((Collection) measurables).size(); ++i) {
			if (((Measurable) measurables.get(i)).isHandled()) {
				cancelDispatch(layoutPass);
				return;
			}
		}
		Coordinates coordinates = (Coordinates) this.lock;
		if (coordinates != null) {
			// Event positions are offset by coordinates.toRoot(0L), and callback kind 9 delivers
			// them together with the DispatchState.
			Layouts.dispatch(layoutPass, coordinates.toRoot(0L), new LayoutCallback(this, this_, (byte) 9), false);
			// Changes are marked handled, and the measurement's suppression is set from
			// interceptDisallowed, only while the mode is still Dispatching after the dispatch.
			if ((DispatchMode) this.dispatcher == DispatchMode.Dispatching) {
				if (measuredOrPositioned) {
					for (int i = 0; i < ((Collection) measurables).size(); ++i) {
						((Measurable) measurables.get(i)).markHandled();
					}
				}
				Measurement measurement = layoutPass.measurement;
				if (measurement != null)
					measurement.suppressed = !this_.interceptDisallowed;
			}
			return;
		}
		// Without layout coordinates nothing is dispatched, and missingState reports the gap.
		ErrorLog.missingState("layoutCoordinates not set");
	}

	public final void finish(ArrayDeque queue, Object call) {
		synchronized (this) {
			// The call must be in the given queue, otherwise AssertionError is thrown. The removal
			// happens under the lock, and promoteAndExecute then runs so that the freed slot can
			// be used by a waiting call.
			if (!queue.remove(call)) throw new AssertionError("Call wasn't in-flight!");
		}
		this.promoteAndExecute();
	}

	public final void finishAsync(AsyncCall call) {
		// The per-host count is lowered before the removal, so the promotion that follows already
		// sees the host slot as free.
		call.getCallsPerHost().decrementAndGet();
		this.finish((ArrayDeque) this.chats, call);
	}

	public final MutableArray flingVelocityAt(final long t, MutableArray setVector, MutableArray valueVector) {
		MutableArray velocityVector_ = (MutableArray) this.chats;
		if (velocityVector_ == null) {
			velocityVector_ = setVector.newInstance();
			this.chats = velocityVector_;
		}
		int dim = velocityVector_.size();
		for (int i = 0; i < dim; ++i) {
			velocityVector_ = (MutableArray) this.chats;
			if (velocityVector_ == null) {
				ObjectUtils.notInitialized("velocityVector");
				throw null;
			} else {
				SessionState state = (SessionState) this.lock;
				setVector.getClass();
				float velocity = valueVector.get(i);
				// t is in nanoseconds; dividing by 1,000,000 gives milliseconds, the unit that the
				// fraction below compares against info.duration.
				long timeMs = t / 1000000L;
				DecayInfo info = ((DecayCalculator) state.calculator).infoFor(velocity);
				long duration = info.duration;
				// The fraction of the fling that has elapsed picks the point on the spline; a
				// duration of 0 or less uses 1.0, the end of the curve.
				float coefficient = DecaySpline.at(duration > 0L ? (float) timeMs / duration : 1.0F).velocityCoefficient;
				// For example, with a distance of 500, a duration of 250 ms and a coefficient of
				// 0.5, the velocity is 0.5 × 500 / 250 × 1000 = 1000 per second, signed like the
				// initial velocity.
				velocityVector_.set(i, Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0F);
			}
		}
		velocityVector_ = (MutableArray) this.chats;
		if (velocityVector_ == null) {
			ObjectUtils.notInitialized("velocityVector");
			throw null;
		} else {
			return velocityVector_;
		}
	}

	public final Service getService(final ServiceClass type, final String name) {
		Service service_0;
		// Every lookup and replacement happens under the Lock in messages, so two callers asking
		// for the same name cannot both create a service.
		synchronized ((Lock) this.messages) {
			service_0 = (Service) ((ImportConfig) this.lock).services.get(name);
			Class serviceClass_ = type.javaType;
			Map arities_ = ServiceClass.arities;
			arities_.getClass();
			Number rawType_ = (Integer) arities_.get(serviceClass_);
			// When the type has a known arity, hasArity checks the stored service; otherwise
			// isInstance does, with a primitive type boxed first, so int checks against Integer. A
			// missing service fails isInstance and is created.
			if (rawType_ != null
					? NumberServices.hasArity(rawType_.intValue(), service_0)
					: (serviceClass_.isPrimitive() ? BoxedTypes.objectType(ClassLookup.of(serviceClass_)) : serviceClass_).isInstance(service_0)) {
				ServiceFactory factory_ = (ServiceFactory) this.dispatcher;
				// A service that is reused is attached to a scope only when the factory is a
				// ScopeHolder that has an injector.
				if (factory_ instanceof ScopeHolder) {
					ScopeHolder holder_ = (ScopeHolder) factory_;
					service_0.getClass();
					Injector injector = holder_.injector;
					if (injector != null) {
						Scope scope = holder_.scope;
						scope.getClass();
						Injections.attach(service_0,
								scope, injector);
					}
				}
				service_0.getClass();
			} else {
				ServiceContext context_ = (ServiceContext) this.chats;
				// The new service receives its name through the creator's map, under NAME_KEY.
				ServiceCreator instance_ = new ServiceCreator(context_);
				instance_.map
						.put(CanvasImpl.NAME_KEY, name);
				ServiceFactory factory_2 = (ServiceFactory) this.dispatcher;
				Service service_1;
				// The three create overloads are tried in turn; each AbstractMethodError falls
				// through to the next, simpler overload.
				try {
					service_1 = factory_2.create(type, instance_);
				}
				catch (AbstractMethodError e) {
					try {
						service_1 = factory_2.create(serviceClass_, instance_);
					}
					catch (AbstractMethodError e2) {
						service_1 = factory_2.create(serviceClass_);
					}
				}
				ImportConfig config_ = (ImportConfig) this.lock;
				config_.getClass();
				service_1.getClass();
				Service service_2 = (Service) config_.services
						.put(name, service_1);
				// A service previously stored under the same name is cleared only after the new
				// one has replaced it in the map.
				if (service_2 != null)
					service_2.clear();
				service_0 = service_1;
			}
		}
		return service_0;
	}

	// Move calls from the ready queue to the running queue and run them.
	public final void promoteAndExecute() {
		byte[] bytes_ = DurationUtils.emptyBytes;
		List executableCalls_ = new ArrayList();
		synchronized (this) {
			// Ready calls are scanned in order. The scan stops once 64 async calls are running,
			// and it skips a call whose host already has 5, leaving that call queued so a busy
			// host does not hold up calls to other hosts.
			Iterator i = ((ArrayDeque) this.dispatcher).iterator();
			i.getClass();
			while (i.hasNext()) {
				AsyncCall next = (AsyncCall) i.next();
				ArrayDeque runningAsyncCalls = (ArrayDeque) this.chats;
				if (((ArrayDeque) runningAsyncCalls).size() >= 64) break;
				if (next.getCallsPerHost().get() >= 5) continue;
				i.remove();
				next.getCallsPerHost().incrementAndGet();
				executableCalls_.add(next);
				((ArrayDeque) this.chats).add(next);
			}
			synchronized (this) {
				ArrayDeque runningAsyncCalls = (ArrayDeque) this.chats;
				ArrayDeque runningSyncCalls = (ArrayDeque) this.messages;
				int size = ((ArrayDeque) runningAsyncCalls).size() + ((ArrayDeque) runningSyncCalls).size();
			}
		}
		int i = executableCalls_.size();
		for (int j = 0; j < i; ++j) {
			AsyncCall asyncCall = (AsyncCall) executableCalls_.get(j);
			ThreadPoolExecutor threadPoolExecutor;
			synchronized (this) {
				threadPoolExecutor = (ThreadPoolExecutor) this.lock;
				// The pool is created on first use with no core threads and no upper limit on
				// threads. Idle threads end after 60 seconds, and the SynchronousQueue hands each
				// call straight to a thread.
				if (threadPoolExecutor == null) {
					TimeUnit unit = TimeUnit.SECONDS;
					SynchronousQueue<Runnable> workQueue_ = new SynchronousQueue();
					String suffix_ = DurationUtils.clientName + " Dispatcher";
					java.util.concurrent.ThreadFactory threadFactory_ = Util.threadFactory(suffix_, false);
					threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, workQueue_, threadFactory_);
					this.lock = threadPoolExecutor;
				}
				threadPoolExecutor.getClass();
			}
			asyncCall.getClass();
			RealCall call_ = asyncCall.getCall();
			okhttp3.Dispatcher dispatcher_ = call_.getClient().dispatcher();
			byte[] bytes2_ = DurationUtils.emptyBytes;
			try {
				try {
					// When execute succeeds the loop moves on, so finished is called only for a
					// call that was rejected or whose execute threw.
					threadPoolExecutor.execute(asyncCall);
					continue;
				}
				catch (RejectedExecutionException e) {
					// A rejection becomes an InterruptedIOException whose cause is the rejection,
					// and it is handed to noMoreExchanges$okhttp. The call is then finished
					// through the client's dispatcher, which releases its slot.
					InterruptedIOException ioException = new InterruptedIOException("executor rejected");
					ioException.initCause((Throwable) e);
					call_.noMoreExchanges$okhttp(ioException);
				}
			}
			catch (Throwable t) {
				call_.getClient().dispatcher().finished$okhttp(asyncCall);
				throw t;
			}
			call_.getClient().dispatcher().finished$okhttp(asyncCall);
		}
	}

	public final void cancelDispatch(LayoutPass pass) {
		// Events are delivered only while the mode is Dispatching; they are sent with the cancel
		// flag set to true, through Action kind 17.
		if ((DispatchMode) this.dispatcher == DispatchMode.Dispatching) {
			Coordinates coordinates = (Coordinates) this.lock;
			if (coordinates != null) {
				Layouts.dispatch(pass, coordinates.toRoot(0L), new Action((DispatchState) this.messages, (byte) 17), true);
			} else {
				// When the coordinates are missing the method returns early, which leaves the mode
				// unchanged.
				ErrorLog.missingState("layoutCoordinates not set");
				return;
			}
		}
		// After a cancellation the mode is NotDispatching, so process's later check on the mode
		// sees that no dispatch is running.
		this.dispatcher = DispatchMode.NotDispatching;
	}

	/**
	 * This is the service-cache layout. ic and context must not be null, because getClass throws
	 * on them, and messages receives its own Lock for getService.
	 */
	public MergedRepositoryRoles(ImportConfig ic, ServiceFactory factory, ServiceContext context) {
		ic.getClass();
		context.getClass();
		this.lock = ic;
		this.dispatcher = factory;
		this.chats = context;
		this.messages = new Lock((byte) 28);
	}

	public MergedRepositoryRoles(byte b) {
		// Byte 6 fills the fields with sparse maps and a Ptr. Any other byte gives the three empty
		// call queues and leaves lock null, so promoteAndExecute creates the thread pool.
		switch (b) {
			case 6:
				this.lock = new SparseMap(0);
				this.dispatcher = new SparseArray();
				this.chats = new Ptr(null);
				this.messages  = new SparseMap(0);
				break;
			default:
				this.dispatcher = new ArrayDeque();
				this.chats = new ArrayDeque();
				this.messages = new ArrayDeque();
				break;
		}
	}

	/**
	 * This is the animation layout: the SessionState goes into lock, and the three cached vectors
	 * stay null until their methods first run.
	 */
	public MergedRepositoryRoles(Config config) {
		this(new SessionState(config, (byte) 24));
	}

	public MergedRepositoryRoles(Typeface typeface, ByteTable table) {
		messages = typeface;
		lock = table;
		int size_ = 1024;
		chats = new CacheMap(size_);
		// The entry count is read through table offset 6; an offset of 0 means there are no
		// entries, which gives an empty table.
		int offs = table.offset(6);
		int len = 0;
		if (offs != 0) {
			offs += table.position;
			len = ((ByteBuffer) table.buffer)
					.getInt(
							offs + ((ByteBuffer) table.buffer).getInt(offs));
		}
		// The array has two chars per entry, which is room for any code point written as a
		// surrogate pair.
		dispatcher = new char[len << 1];
		{
			int offs_0 = table.offset(6);
			int N = 0;
			if (offs_0 != 0) {
				offs_0 += table.position;
				N = ((ByteBuffer) table.buffer)
						.getInt(
								offs_0 + ((ByteBuffer) table.buffer).getInt(offs_0));
			}
			for (int i = 0; i < N; ++i) {
				MetadataEntry metadata = new MetadataEntry(this, i);
				int emojiId = 0;
				ByteBufferTable table_1 = metadata.getTable();
				int offs_1 = table_1.offset(4);
				if (offs_1 != 0) emojiId = ((ByteBuffer) table_1.buffer).getInt(offs_1 + table_1.position);
				// The id of entry i is written at index 2i; the id is 0 when offset 4 is absent,
				// and a BMP id leaves the second char at 0.
				Character.toChars(emojiId, (char[]) dispatcher, i << 1);
				ByteBufferTable table_2 = metadata.getTable();
				int offs_2 = table_2.offset(16);
				int codepointsLen = 0;
				if (offs_2 != 0) {
					offs_2 += table_2.position;
					codepointsLen = ((ByteBuffer) table_2.buffer)
							.getInt(offs_2 + ((ByteBuffer) table_2.buffer).getInt(offs_2));
				}
				// An entry whose codepoint length is 0 or negative stops construction with
				// invalidState.
				if (codepointsLen <= 0) {
					ErrorLog.invalidState("invalid metadata codepoint length");
					throw null;
				}
				CacheMap cacheMap = (CacheMap) this.chats;
				ByteBufferTable table_3 = metadata.getTable();
				int offs_3 = table_3.offset(16);
				int N_1 = 0;
				if (offs_3 != 0) {
					offs_3 += table_3.position;
					N_1 = ((ByteBuffer) table_3.buffer)
							.getInt(offs_3 + ((ByteBuffer) table_3.buffer).getInt(offs_3));
				}
				// Each entry is stored in the cache map with the range 0 to its codepoint length
				// minus one.
				cacheMap.put(metadata, 0, N_1 - 1);
			}
        }
    }

	/**
	 * The arguments fill lock, dispatcher, chats and messages in that order, which is how get
	 * builds its result.
	 */
	public MergedRepositoryRoles(Object o1, Object o2, Object o3, Object o4) {
		lock = o1;
		dispatcher = o2;
		chats = o3;
		messages = o4;
	}

	/**
	 * Only lock is set; the other fields stay null until the methods of this layout fill them, as
	 * the animation methods do with their vectors.
	 */
	public MergedRepositoryRoles(Object o) {
		lock = o;
	}

	public MergedRepositoryRoles() {}
}
