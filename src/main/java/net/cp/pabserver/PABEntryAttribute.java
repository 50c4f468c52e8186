package net.cp.pabserver;

import java.util.LinkedList;
import java.util.List;

/**
 * This class represents a specified or desired Attribute Schema definition or custom attribute
 * for a CCS PAB Entry Object.
 * 
 */
public class PABEntryAttribute {
	
	public static final int entry_attr_type_string  = 1;
	public static final int entry_attr_type_binary  = 2;
	public static final int entry_attr_type_custom  = 3;
	
	/**
	 * Once the PAB is available, this class will be used to represent attribute names and types;
	 * for the time being, this class will hold custom attribute objects to be added to PAB entries.
	 */
	private int type;
	private String name;
	/**
	 * valueList and customLabelList are kept the same length: every constructor and addValue adds
	 * one value and one label, so a value's label sits at the same index.
	 */
	private LinkedList <Object>valueList = new LinkedList<Object>();
	private LinkedList <Object>customLabelList = new LinkedList<Object>();
	
	/**
	 * Creates an object representing the given system-defined attributes 
	 * for PAB entries (like shared and local nicknames or vcards). On some cases, 
	 * custom labels can also be assigned to valueList via additional addValue methods.
	 * @param name the name of the system attribute.
	 * @param value the value of the system attribute.
	 * 
	 */
	
	public PABEntryAttribute(String name, String value, boolean is_custom){
		// The type is fixed here; later addValue calls accept strings or byte arrays whatever the
		// type.
		if (is_custom)
			this.type = entry_attr_type_custom;
		else
			this.type = entry_attr_type_string;
		this.name = name;
		this.valueList.add(value);
		// An empty label, not null, keeps the index pairing for a value that has no label.
		this.customLabelList.add("");
		
	}
	
	/**
	 * Creates an object representing custom attributes for PAB entries.
	 * On some cases, custom labels can also be assigned to valueList via additional addValue methods.
	 * @param name the name of the attribute.
	 * @param value the value of the attribute.
	 * @param label the label for the attribute.
	 */
	public PABEntryAttribute(String name, String value, String label, boolean isCustom){
		if (isCustom)
			this.type = entry_attr_type_custom;
		else 
			this.type = entry_attr_type_string;
		this.name = name;
		this.valueList.add(value);
		this.customLabelList.add(label);
		
	}
	
	/**
	 * Creates an object representing the binary valueList that belongs to the current attribute.
	 * @param name the name of the attribute.
	 * @param value the attribute value as a byte array.
	 */
	public PABEntryAttribute(String name, byte[] value){
		// Binary attributes always get the binary type; this constructor has no custom form.
		this.type = entry_attr_type_binary;
		this.name = name;
		this.valueList.add(value);
		this.customLabelList.add("");
	}
	
	/**
	 * Adds a string value to this attribute.
	 */
	public void addValue(String value){
		valueList.add(value);
		customLabelList.add("");
	}
	
	/**
	 * Adds a string value to this attribute.
	 */
	public void addValue(String value, String label){
		valueList.add(value);
		customLabelList.add(label);
	}
	
	/**
	 * Adds a binary value to this attribute.
	 */
	public void addValue(byte[] value){
		valueList.add(value);
		customLabelList.add("");
	}
	
	public int getType(){
		return type;
	}
	
	public String getName(){
		return name;
	}

	/**
	 * Returns the internal list itself; adding to it without also adding to getCustomLabels breaks
	 * the index pairing.
	 */
	public List getValues(){
		return valueList;
	}
	
	/**
	 * Retrieves a list of additional labels for each value
	 * of this attribute, when available.
	 */
	public List getCustomLabels(){
		return customLabelList;
	}
}
