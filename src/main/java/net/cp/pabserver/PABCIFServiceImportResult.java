/*
 * Holds seven int counters describing one import run. They are set once by the constructor and
 * read through matching getters, with no arithmetic or checks applied.
 */
package net.cp.pabserver;

public class PABCIFServiceImportResult
{
    /**
     * All seven parameters are ints in one fixed order, so swapping two arguments still compiles
     * and stores each count under the wrong getter.
     */
    public PABCIFServiceImportResult(int totalNumEntries, 
        int newSinceLastImport, 
        int modSinceLastImport, 
        int delSinceLastImport, 
        int addedToMainAB,
        int mergedWithMainABEntry,
        int linkedNewEntries)
    {
        this.totalNumEntries = totalNumEntries;
        this.newSinceLastImport = newSinceLastImport;
        this.modSinceLastImport = modSinceLastImport;
        this.delSinceLastImport = delSinceLastImport;
        this.addedToMainAB = addedToMainAB;
        this.mergedWithMainABEntry = mergedWithMainABEntry;
        this.linkedNewEntries = linkedNewEntries;
    }
    
    /**
     * Each getter returns exactly the value passed in the constructor parameter of the same name;
     * there are no derived totals.
     */
    public int getTotalNumEntries() { return totalNumEntries; }
    public int getNewSinceLastImport() { return newSinceLastImport; }
    public int getModSinceLastImport() { return modSinceLastImport; }
    public int getDelSinceLastImport() { return delSinceLastImport; }
    public int getAddedToMainAB() { return addedToMainAB; }
    public int getMergedWithMainABEntry() { return mergedWithMainABEntry; }
    public int getLinkedNewEntries() { return linkedNewEntries; }
    
    private int totalNumEntries;
    private int newSinceLastImport;
    private int modSinceLastImport;
    private int delSinceLastImport;
    private int addedToMainAB;
    private int mergedWithMainABEntry;
    private int linkedNewEntries;
}
