/*
 * Builds a fixed table of library objects once and hands it out as an array. getLibraries calls
 * initLibraries on first use. That call creates every library in a set order, publishes the
 * table's length to the VM class, and copies the entries through a list into the array that
 * callers receive.
 */
package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.util.ArrayList;
import java.util.Arrays;

public class LibraryRegistry {

		private static Library[] libraries;
		private static final String apiLibraryName = "KonyAPILibrary";
		private static Library[] legacyLibraries;
		private static ArrayList<Library> libraryList = new ArrayList<Library>();
		/**
		 * Stays null until initialization finishes, and getLibraries checks it to decide whether
		 * the table must still be built.
		 */
		private static Library[] libraryArray = null; 
		
		private static void initLibraries() {
			// Skips rebuilding when the table already exists. libraries is assigned only after
			// every constructor returns, so a throwing constructor leaves it null and the next
			// call starts over.
			if (libraries != null) {
				return;
			}
			
			// The 85 slots keep their order, and the eighteenth is null, so consumers must expect
			// a null entry. Three constructors receive the application context as it is at this
			// moment.
			libraries = new Library[] {
				new FirstLibrary(), new SecondLibrary(), new ThirdLibrary(), new FourthLibrary(),
				new FifthLibrary(), new SixthLibrary(), new SeventhLibrary(),
				new EighthLibrary(KonyMain.getAppContext()), new NinthLibrary(), new TenthLibrary(),
				new EleventhLibrary(), new TwelfthLibrary(), new ThirteenthLibrary(), new FourteenthLibrary(),
				new FifteenthLibrary(), new SixteenthLibrary(), new SeventeenthLibrary(), null,
				new NineteenthLibrary(), new TwentiethLibrary(), new TwentyFirstLibrary(), new TwentySecondLibrary(),
				new TwentyThirdLibrary(), new TwentyFourthLibrary(), new TwentyFifthLibrary(),
				new TwentySixthLibrary(), new TwentySeventhLibrary(), new TwentyEighthLibrary(),
				new TwentyNinthLibrary(), new ThirtiethLibrary(), new ThirtyFirstLibrary(), new ThirtySecondLibrary(),
				new ThirtyThirdLibrary(), new ThirtyFourthLibrary(), new ThirtyFifthLibrary(),
				new ThirtySixthLibrary(), new ThirtySeventhLibrary(),
				new ThirtyEighthLibrary(KonyMain.getAppContext()), new ThirtyNinthLibrary(KonyMain.getAppContext()),
				new FortiethLibrary(), new FortyFirstLibrary(), new FortySecondLibrary(), new FortyThirdLibrary(),
				new FortyFourthLibrary(), new FortyFifthLibrary(), new FortySixthLibrary(), new FortySeventhLibrary(),
				new FortyEighthLibrary(), new FortyNinthLibrary(), new FiftiethLibrary(), new FiftyFirstLibrary(),
				new FiftySecondLibrary(), new FiftyThirdLibrary(), new FiftyFourthLibrary(), new FiftyFifthLibrary(),
				new FiftySixthLibrary(), new FiftySeventhLibrary(), new FiftyEighthLibrary(), new FiftyNinthLibrary(),
				new SixtiethLibrary(), new SixtyFirstLibrary(), new SixtySecondLibrary(), new SixtyThirdLibrary(),
				new SixtyFourthLibrary(KonyMain.getAppContext()), new SixtyFifthLibrary(), new SixtySixthLibrary(),
				new SixtySeventhLibrary(), new SixtyEighthLibrary(), new SixtyNinthLibrary(), new SeventiethLibrary(),
				new SeventyFirstLibrary(), new SeventySecondLibrary(), new SeventyThirdLibrary(), new BridgeLibrary(),
				new SeventyFifthLibrary(), new SeventySixthLibrary(), new SeventySeventhLibrary(),
				new SeventyEighthLibrary(), new SeventyNinthLibrary(), new EightiethLibrary(), new EightyFirstLibrary(),
				new EightySecondLibrary(), new EightyThirdLibrary(), new EightyFourthLibrary(), new EightyFifthLibrary()
			};

			// The length counts every slot, the null one included.
			KonyJavaScriptVM.librariesLength = libraries.length;

			libraryList.addAll(Arrays.asList(libraries));

			// The list keeps the null, so the returned array matches the table slot for slot.
			libraryArray = libraryList.toArray(new Library[libraryList.size()]);
		}

		public static Library[] getLibraries() {
			if (libraryArray == null) {
				initLibraries();
			}
			return libraryArray;
		}
	}
