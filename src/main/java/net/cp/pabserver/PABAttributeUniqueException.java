/*
 * Empty PABException subtype carrying no extra data, for catching by type.
 */
package net.cp.pabserver;

public class PABAttributeUniqueException extends PABException
{
}
