/*
 * Stores an int array as consecutive big-endian 4-byte values, written through DataOutputStream
 * into one record of a MIDP record store, and reads them back in the same order. load fills the
 * caller's array in place and returns it, or returns null when the store is missing or any read
 * fails. save creates the store on first use.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

// Keeps an int array in record 1 of a record store.
public final class RecordStorage
{

    public static int[] load(String name, int data[])
    {
        try
        {
            // false makes a missing store throw, which load reports as null instead of creating an
            // empty store.
            RecordStore rs = RecordStore.openRecordStore(name, false);
            try
            {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                // Exactly data.length ints are read, so a shorter record throws EOFException;
                // values read before that stay written into data even though null is returned.
                for(int i = 0; i < data.length; i++)
                {
                    data[i] = in.readInt();
                }
            }
            finally
            {
                // The store is closed on the failure path too, before the exception reaches the
                // outer catch.
                rs.closeRecordStore();
            }
            return data;
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    public static void save(String name, int data[])
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for(int i = 0; i < data.length; i++)
            {
                out.writeInt(data[i]);
            }
            byte record[] = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(name, true);
            try
            {
                // On an empty store the first addRecord gets record id 1, which is the id that
                // load and later saves use.
                if(rs.getNumRecords() == 0)
                {
                    rs.addRecord(record, 0, record.length);
                } else
                {
                    rs.setRecord(1, record, 0, record.length);
                }
            }
            finally
            {
                rs.closeRecordStore();
            }
        }
        catch(Exception ex)
        {
            // Failures are only printed, so the caller gets no signal that nothing was stored.
            System.out.println("ERROR IN saving " + name + " :( " + ex);
        }
    }

    public static void delete(String name)
    {
        try
        {
            RecordStore.deleteRecordStore(name);
        }
        catch(Exception ex)
        {
            System.out.println("ERROR IN deleting " + name + " :( " + ex);
        }
    }
}
