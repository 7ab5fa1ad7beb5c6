/*
 * Renders a protocol message as indented text by reflection. printMessage scans the message's
 * methods for getters, setters and has-methods, decides which fields are present and passes each
 * to printField. printField writes one "name: value" or "name { ... }" line per value and recurses
 * through lists, maps and nested messages. Extensions and unknown fields are printed after the
 * regular fields. printIndent supplies leading spaces from a shared 80-space array.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Printer which converts protocol message including unknown fields and extensions to a string. */
public abstract class TextFormatPrinter {

  /**
   * Pool of 80 spaces; printIndent copies slices of it instead of building new strings.
   */
  public static final char[] INDENT;
  static {
    INDENT = new char[80];
    Arrays.fill(INDENT, ' ');
  }

  public static void printField(
      StringBuilder buffer, int indentation, String name, Object field) {
    String finalName;
    char ch;
    // A List prints each element as its own field under the same name, and a Map prints each entry
    // as a key/value block, so repeated and map fields appear as several lines sharing one name.
    if (!(field instanceof List)) {
      if (!(field instanceof Map)) {
        buffer.append('\n');
        printIndent(indentation, buffer);
        // CamelCase becomes snake_case: "fooBarBaz" gives "foo_bar_baz" and "ID" gives "i_d";
        // numeric names such as "3" stay unchanged.
        if (!name.isEmpty()) {
          StringBuilder builder = new StringBuilder();
          builder.append(Character.toLowerCase(name.charAt(0)));
          for (int i = 1; i < name.length(); i++) {
            ch = name.charAt(i);
            if (Character.isUpperCase(ch)) {
              builder.append("_");
            }
            builder.append(Character.toLowerCase(ch));
          }
          finalName = builder.toString();
        } else {
          finalName = name;
        }
        buffer.append(finalName);
        if (field instanceof String) {
          buffer.append(": \"");
          // Strings go through the same byte escaper as ByteSequence values, after encoding to
          // UTF-8.
          buffer.append(TextEscaper.escapeBytes(new LiteralByteSequence(((String) field).getBytes(Utf8Holder.UTF_8))));
          buffer.append('"');
        } else if (field instanceof ByteSequence) {
          buffer.append(": \"");
          buffer.append(TextEscaper.escapeBytes((ByteSequence) field));
          buffer.append('"');
        } else if (field instanceof ProtoMessage) {
          // Nested messages recurse with two more spaces of indent and close with a brace at the
          // current indent.
          buffer.append(" {");
          printMessage((ProtoMessage) field, buffer, indentation + 2);
          buffer.append("\n");
          printIndent(indentation, buffer);
          buffer.append("}");
        } else if (field instanceof Map.Entry) {
          int newIndentation = indentation + 2;
          buffer.append(" {");
          Map.Entry entry = (Map.Entry) field;
          printField(buffer, newIndentation, "key", entry.getKey());
          printField(buffer, newIndentation, "value", entry.getValue());
          buffer.append("\n");
          printIndent(indentation, buffer);
          buffer.append("}");
        } else {
          // Any other value, such as a number, boolean or enum, prints through its toString.
          buffer.append(": ");
          buffer.append(field);
        }
        return;
      }

      Map map = (Map) field;
      Set entrySet = map.entrySet();
      Iterator iterator = entrySet.iterator();
      while (iterator.hasNext()) {
        printField(buffer, indentation, name, (Map.Entry) iterator.next());
      }
      return;
    }

    List list = (List) field;
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      printField(buffer, indentation, name, (Object) iterator.next());
    }
  }

  public static void printIndent(int indentation, StringBuilder buffer) {
    // Appends in chunks of at most 80 spaces: an indentation of 170 gives 80, 80 and 10. Zero or a
    // negative value appends nothing.
    while (indentation > 0) {
      int i = 80;
      if (indentation <= 80) {
        i = indentation;
      }
      buffer.append(INDENT, 0, i);
      indentation -= i;
    }
  }

  public static void printMessage(
      ProtoMessage message, StringBuilder builder, int indentation) {
    Set results = new HashSet();
    Map builders = new HashMap();
    TreeMap immFields = new TreeMap();
    // Only methods declared on the message's own class are seen, not inherited ones. Set-method
    // names are collected at any visibility and parameter count, while has- and get-methods must
    // be public and take no arguments.
    for (Method method : message.getClass().getDeclaredMethods()) {
      if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
        if (method.getName().startsWith("set")) {
          results.add(method.getName());
        } else if (Modifier.isPublic(method.getModifiers())
            && method.getParameterTypes().length == 0) {
          if (method.getName().startsWith("has")) {
            builders.put(method.getName(), method);
          } else if (method.getName().startsWith("get")) {
            // A TreeMap keeps getters sorted by name, so fields print in alphabetical order of
            // getter name, not by field number.
            immFields.put(method.getName(), method);
          }
        }
      }
    }

    Iterator iterator2 = immFields.entrySet().iterator();
    while (iterator2.hasNext()) {
      Map.Entry next2 = (Map.Entry) iterator2.next();
      String substring = ((String) next2.getKey()).substring(3);
      // A getter such as getTagsList returning a List prints as the repeated field "tags";
      // OrBuilderList getters and a bare getList are not handled here.
      if (substring.endsWith("List")
          && !substring.endsWith("OrBuilderList")
          && !substring.equals("List")) {
        Method getter = (Method) next2.getValue();
        if (getter != null && getter.getReturnType().equals(List.class)) {
          printField(
              builder, indentation, substring.substring(0, substring.length() - 4), ProtoMessage.invokeReflectively(getter, message));
          continue;
        }
      }
      // A getter such as getLabelsMap returning a public, non-deprecated Map prints as "labels"
      // entries.
      if (substring.endsWith("Map") && !substring.equals("Map")) {
        Method getter = (Method) next2.getValue();
        if (getter != null
            && getter.getReturnType().equals(Map.class)
            && !getter.isAnnotationPresent(Deprecated.class)
            && Modifier.isPublic(getter.getModifiers())) {
          String fieldKey = substring.substring(0, substring.length() - 3);
          printField(builder, indentation, fieldKey, ProtoMessage.invokeReflectively(getter, message));
          continue;
        }
      }
      // Ordinary fields need a matching set method; getters without one are skipped.
      if (!results.contains("set".concat(substring))) {
        continue;
      }
      // getNameBytes is skipped when getName exists, so a string field is not printed twice.
      if (substring.endsWith("Bytes")
          && immFields.containsKey("get".concat(substring.substring(0, substring.length() - 5)))) {
        continue;
      }
      Method getter = (Method) next2.getValue();
      Method hasMethod = (Method) builders.get("has".concat(substring));
      if (getter == null) {
        continue;
      }
      Object value = ProtoMessage.invokeReflectively(getter, message);
      boolean hasValue;
      // With no has-method, presence means a non-default value. Floats and doubles compare raw
      // bits, so -0.0 counts as set while 0.0 does not. A nested message is unset only when it is
      // the very object returned by invokeMethod(6, null), an enum with ordinal 0 is unset, and
      // other types such as Long always print, even when 0.
      if (hasMethod == null) {
        // without a has-method, default values are not printed
        if (value instanceof Boolean) {
          hasValue = (Boolean) value;
        } else if (value instanceof Integer) {
          hasValue = ((Integer) value).intValue() != 0;
        } else if (value instanceof Float) {
          hasValue = Float.floatToRawIntBits(((Float) value).floatValue()) != 0;
        } else if (value instanceof Double) {
          hasValue = Double.doubleToRawLongBits(((Double) value).doubleValue()) != 0L;
        } else if (value instanceof String) {
          hasValue = !value.equals("");
        } else if (value instanceof ByteSequence) {
          hasValue = !value.equals(ByteSequence.EMPTY);
        } else if (value instanceof MessageBase) {
          hasValue = value != (ProtoMessage) ((ProtoMessage) (MessageBase) value).invokeMethod(6, null);
        } else if (value instanceof Enum) {
          hasValue = ((Enum) value).ordinal() != 0;
        } else {
          hasValue = true;
        }
      } else {
        // A has-method, when present, alone decides presence, so an explicitly set default value
        // still prints.
        hasValue = (Boolean) ProtoMessage.invokeReflectively(hasMethod, message);
      }
      if (hasValue) {
        printField(builder, indentation, substring, value);
      }
    }
    if (message instanceof ExtendableMessage) {
      ExtendableMessage extMessage = (ExtendableMessage) message;
      for (Iterator fieldsIter = extMessage.extensions.entryIterator(); fieldsIter.hasNext(); ) {
        Map.Entry fieldEntry = (Map.Entry) fieldsIter.next();
        FieldKey key = (FieldKey) fieldEntry.getKey();
        // Every extension value is printed under the same fixed bracketed name, whatever its key.
        printField(builder, indentation, "[202056002]", fieldEntry.getValue());
      }
    }
    UnknownFields unknownFields = message.unknownFields;
    if (unknownFields != null) {
      // Unknown fields print last, in stored order, with count rather than the array lengths as
      // the bound.
      for (int i = 0; i < unknownFields.count; i++) {
        int k = unknownFields.tags[i];
        Object element = unknownFields.objects[i];
        // tag >>> 3 is the field number
        int number = k >>> 3;
        // For example tag 26 gives field number 3, printed under the name "3".
        printField(builder, indentation, String.valueOf(number), element);
      }
    }
  }
}
