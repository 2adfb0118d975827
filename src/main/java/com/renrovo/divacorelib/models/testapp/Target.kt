/*
 * Groups the tests of one target name and carries them as a Parcelable. One constructor builds the
 * group from a map entry of test cases, which it sorts by id and wraps each in a Test. The other
 * constructor restores the group from a parcel, reading the target and then the tests, which is
 * the order writeToParcel writes them. getTest finds a test by the bracketed id that Test puts at
 * the front of each title.
 */
package com.renrovo.divacorelib.models.testapp

import android.os.Parcel
import android.os.Parcelable

import com.renrovo.divacorelib.models.TestCase
import com.renrovo.divacorelib.models.toTestCaseClean

class Target : Parcelable {

    lateinit var target: String
    lateinit var tests: ArrayList<Test>
        private set

    constructor(parcel: Parcel) {
        // If the parcel holds a null string, toString turns it into the text "null".
        target = parcel.readString().toString()
        tests = ArrayList()
        // Test's class loader lets readList rebuild the Serializable Test objects.
        parcel.readList(tests as MutableList<Any?>, Test::class.java.classLoader)
    }

    @Throws(MalformedTestCasesException::class)
    constructor(sectionMap: Map.Entry<String, List<TestCase>>) {
        if (sectionMap.key == null)
            return

        target = sectionMap.key!!
        tests = ArrayList()
        // Cases are ordered by ascending id, then each is cleaned and wrapped in a Test. Test may
        // throw MalformedTestCasesException.
        tests = ArrayList(sectionMap.value.sortedBy {
            it.id
        }.map {
            Test(it.toTestCaseClean())
        })
    }

    fun add(test: Test) {
        tests.add(test)
    }

    // Returns the last test whose title contains "[titleCode]"
    fun getTest(titleCode: String): Test? {
        var testToReturn: Test? = null
        tests.forEach {
            // The brackets are part of the match, so titleCode "1" matches "[1] Play" but not
            // "[12] Play".
            if (it.title!!.contains("[" + titleCode + "]"))
                testToReturn = it
        }
        return testToReturn
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(target)
        dest.writeList(tests as List<Any?>)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Target> {
        override fun createFromParcel(parcel: Parcel): Target {
            return Target(parcel)
        }

        override fun newArray(size: Int): Array<Target?> {
            return arrayOfNulls(size)
        }
    }

}
