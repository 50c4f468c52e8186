/*
 * Stand-in for the PAB client library (cp_pabclient_native) and the PAB server behind it; it is
 * neither. The native bridge of stubs/native hands every native method of net.cp.pabserver to
 * call() or callLong() here, and the server runs in memory, in this JVM.
 */
package net.cp.pabclient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Binds native methods to handlers and keeps the handle table. A handler is a static method of
 * an area class with the native method's name, taking the receiver first (none for a static
 * native method) and then the native method's parameters.
 */
public final class Dispatch
{
   private static final Class<?>[] AREAS = { Session.class, Books.class, Entries.class, Schema.class, Sharing.class,
      Groups.class, Categories.class, VCards.class, Searches.class, Aggregates.class,
      Sync.class, Duplicates.class, Safety.class, Dab.class, Cif.class };

   private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
   private static final AtomicLong lastHandle = new AtomicLong();
   private static final Map<Method, Method> handlers = new ConcurrentHashMap<>();

   /** Set by PABMgr.setClientDebugLevel: above 0, one line per native call goes to stderr. */
   static volatile int debugLevel;

   private Dispatch()
   {
   }

   /**
    * Lists the native methods of a class but its initIDs method, four elements each: name, JNI
    * descriptor, type letters (return type first) and the Method.
    */
   public static Object[] natives(Class<?> c)
   {
      List<Object> list = new ArrayList<>();
      for (Method m : c.getDeclaredMethods())
      {
         if (!Modifier.isNative(m.getModifiers()) || m.getName().startsWith("initIDs"))
            continue;
         StringBuilder desc = new StringBuilder("(");
         StringBuilder letters = new StringBuilder().append(letter(m.getReturnType()));
         for (Class<?> p : m.getParameterTypes())
         {
            desc.append(p.descriptorString());
            letters.append(letter(p));
         }
         desc.append(')').append(m.getReturnType().descriptorString());
         list.add(m.getName());
         list.add(desc.toString());
         list.add(letters.toString());
         list.add(m);
      }
      return list.toArray();
   }

   private static char letter(Class<?> c)
   {
      if (c == void.class) return 'V';
      if (c == boolean.class) return 'Z';
      if (c == int.class) return 'I';
      if (c == long.class) return 'J';
      return 'L';
   }

   /** Called for native methods returning an object. */
   public static Object call(Method m, Object self, long[] prims, Object[] objs) throws Throwable
   {
      Class<?>[] types = m.getParameterTypes();
      Object[] args = new Object[types.length];
      for (int i = 0; i < args.length; i++)
      {
         if (types[i] == boolean.class) args[i] = prims[i] != 0;
         else if (types[i] == int.class) args[i] = (int) prims[i];
         else if (types[i] == long.class) args[i] = prims[i];
         else args[i] = objs[i];
      }
      if (debugLevel > 0)
         System.err.println("pab stand-in: " + m.getDeclaringClass().getSimpleName() + "." + m.getName() + Arrays.deepToString(args));
      try
      {
         return dispatch(m, self, args);
      }
      catch (InvocationTargetException e)
      {
         throw e.getCause();
      }
   }

   /** Called for native methods returning void, boolean, int or long. */
   public static long callLong(Method m, Object self, long[] prims, Object[] objs) throws Throwable
   {
      Object r = call(m, self, prims, objs);
      if (r instanceof Boolean) return (Boolean) r ? 1 : 0;
      return r == null ? 0 : ((Number) r).longValue();
   }

   private static Object dispatch(Method m, Object self, Object[] args) throws Exception
   {
      String name = m.getName();
      Method h = handler(m);
      if (name.equals("init"))
      {
         // A nonzero handle names a state object that this stand-in made; it is kept.
         if (args.length > 0 && args[0] instanceof Long && (Long) args[0] != 0)
            set(self, "_obj", args[0]);
         else
            set(self, "_obj", handle(h == null ? new HashMap<String, Object>() : invoke(h, self, args)));
         return null;
      }
      if (name.equals("free"))
      {
         long handle = (Long) get(self, "_obj");
         if (h != null && handles.containsKey(handle))
            invoke(h, self, args);
         handles.remove(handle);
         return null;
      }
      if (h != null)
         return invoke(h, self, args);
      Object state = state(self);
      if (state instanceof Map)
         return property(m, args, (Map<String, Object>) state);
      if (state instanceof Item)
         return Entries.field(m.getName(), args, (Item) state);
      if (state instanceof List)
         return Searches.field(m.getName(), args, (List<Searches.Condition>) state);
      throw new UnsupportedOperationException("the PAB stand-in has no handler for " + m);
   }

   private static Object invoke(Method h, Object self, Object[] args) throws Exception
   {
      if (self instanceof Class)
         return h.invoke(null, args);
      Object[] all = new Object[args.length + 1];
      all[0] = self;
      System.arraycopy(args, 0, all, 1, args.length);
      return h.invoke(null, all);
   }

   /** Finds the handler of a native method, or null. */
   private static Method handler(Method m)
   {
      Method found = handlers.get(m);
      if (found != null)
         return found == m ? null : found;
      List<Class<?>> want = new ArrayList<>(Arrays.asList(m.getParameterTypes()));
      if (!Modifier.isStatic(m.getModifiers()))
         want.add(0, m.getDeclaringClass());
      search:
      for (Class<?> area : AREAS)
      {
         for (Method h : area.getDeclaredMethods())
         {
            if (matches(h, m.getName(), want))
            {
               h.setAccessible(true);
               found = h;
               break search;
            }
         }
      }
      handlers.put(m, found == null ? m : found);
      return found;
   }

   private static boolean matches(Method h, String name, List<Class<?>> want)
   {
      Class<?>[] have = h.getParameterTypes();
      if (!h.getName().equals(name) || !Modifier.isStatic(h.getModifiers()) || have.length != want.size())
         return false;
      for (int i = 0; i < have.length; i++)
         if (have[i] != want.get(i) && (want.get(i).isPrimitive() || !have[i].isAssignableFrom(want.get(i))))
            return false;
      return true;
   }

   /** Answers a getter, an is method or a setter of a plain data object from its property map. */
   private static Object property(Method m, Object[] args, Map<String, Object> props)
   {
      String key = m.getName().replaceFirst("^(get|is|set)", "");
      if (m.getName().startsWith("set"))
      {
         props.put(key, args[0]);
         return null;
      }
      Object value = props.get(key);
      if (value == null && m.getReturnType() == boolean.class) return false;
      if (value == null && m.getReturnType().isPrimitive()) return 0;
      return value;
   }

   /** Registers a state object under a fresh handle. */
   static long handle(Object state)
   {
      long h = lastHandle.incrementAndGet();
      handles.put(h, state);
      return h;
   }

   /** Puts a new state object behind a project object's handle. */
   static void replace(Object receiver, Object state)
   {
      handles.put((Long) get(receiver, "_obj"), state);
   }

   /** The state object behind a project object, or null. */
   static Object state(Object receiver)
   {
      return handles.get((Long) get(receiver, "_obj"));
   }

   /** Makes a project object through its own (long) constructor, with a fresh handle. */
   static <T> T make(Class<T> c, Object state)
   {
      try
      {
         Constructor<T> k = c.getDeclaredConstructor(long.class);
         k.setAccessible(true);
         return k.newInstance(handle(state));
      }
      catch (ReflectiveOperationException e)
      {
         throw new IllegalStateException(e);
      }
   }

   /** A property map of a plain data object, from name and value pairs. */
   static Map<String, Object> props(Object... pairs)
   {
      Map<String, Object> map = new HashMap<>();
      for (int i = 0; i < pairs.length; i += 2)
         map.put((String) pairs[i], pairs[i + 1]);
      return map;
   }

   static Object get(Object receiver, String name)
   {
      try
      {
         return field(receiver.getClass(), name).get(receiver);
      }
      catch (IllegalAccessException e)
      {
         throw new IllegalStateException(e);
      }
   }

   static void set(Object receiver, String name, Object value)
   {
      try
      {
         field(receiver.getClass(), name).set(receiver, value);
      }
      catch (IllegalAccessException e)
      {
         throw new IllegalStateException(e);
      }
   }

   private static Field field(Class<?> c, String name)
   {
      for (; c != null; c = c.getSuperclass())
      {
         try
         {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f;
         }
         catch (NoSuchFieldException e)
         {
            // look in the superclass
         }
      }
      throw new IllegalStateException("no field " + name);
   }
}
