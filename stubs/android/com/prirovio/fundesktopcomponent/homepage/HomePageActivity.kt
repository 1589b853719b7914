// Stands in for the first commit's src/main/java/.../homepage/HomePageActivity.kt while that file
// is left out of the build (it joins last, issue 11). The home-screen widget providers start it
// when a members-only widget is tapped by a non-member; only the class has to exist for that.
// DELETE THIS FILE when homepage/HomePageActivity.kt leaves app/pom.xml's exclude list.
package com.prirovio.fundesktopcomponent.homepage

import androidx.appcompat.app.AppCompatActivity

class HomePageActivity : AppCompatActivity()
